package us.renbenix.renderer;

/**
 * 
 * 
 * RendererAction事件回调接口
 * 
 */
public interface RendererActionCallback {

}
