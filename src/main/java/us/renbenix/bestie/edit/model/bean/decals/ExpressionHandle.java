/*
 * Turns image and face measurements into zoom settings for a decal mark, and shifts the mark
 * around its center. Subclasses supply the rotation and scale through applyAngle and applyScale.
 * The applyScale variants here each build a ScaleHelper and pass its current, normal and minimum
 * zoom to DecalsMark.adjustSize. The context set here is shared with expressionData, whose face
 * width drives the face-based zoom.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.RectF;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.resource.bean.DecalsBean;

/**
 * 表情处理部分
 * 主要是处理贴图的缩放,旋转,移动等数据的加工
 */
public abstract class ExpressionHandle {
    protected ExpressionData expressionData;
    protected DecalsContext decalsContext;

    //设置表情的上下文参数
    public void setDecalsContext(DecalsContext decalsContext) {
        this.decalsContext = decalsContext;
        // expressionData must already be assigned, or this call throws NullPointerException;
        // forwarding the context makes both objects read the same image size and face data.
        expressionData.setDecalsContext(decalsContext);
    }

    /**
     * 应用旋转角度
     * @param decalsMark
     */
    protected abstract void applyAngle(DecalsMark decalsMark, DecalsBean decalsBean);

    /**
     * 要对图片的缩放做处理
     * @param decalsMark
     * @param decalsBean
     */
    protected abstract void applyScale(DecalsMark decalsMark, DecalsBean decalsBean);

    /**
     * 定位图片, 多数图片都需要根据中心点移动一定的距离
     * @param decalsMark
     * @param decalsBean
     */
    protected void applyCenter(DecalsMark decalsMark, DecalsBean decalsBean){
        // Maps the mark's bounds through its current matrix and shifts the mark back by half the
        // mapped width and height, so any scale or rotation applied earlier changes the shift; for
        // a 200x100 mark scaled by 2 it is (-200,-100).
        RectF rectF = new RectF();
        rectF.set(0, 0, decalsMark.getWidth(), decalsMark.getHeight());
        decalsMark.getMatrix().mapRect(rectF);
        decalsMark.translateXY(- rectF.width() / 2, - rectF.height() / 2);
    }

    //背景贴图
    protected void applyScaleBackGround(DecalsMark decalsMark, DecalsBean decalsBean){
        ScaleHelper scaleHelper = new ScaleHelper(decalsBean, decalsMark);
        decalsMark.adjustSize(scaleHelper.getBackgroundCurZoom(), scaleHelper.getDefaultNormalZoom(), scaleHelper.getDefaultMinZoom());
    }

    //人脸贴图
    protected void applyScaleFace(DecalsMark decalsMark, DecalsBean decalsBean){
        ScaleHelper scaleHelper = new ScaleHelper(decalsBean, decalsMark);
        decalsMark.adjustSize(scaleHelper.getFaceCurZoom(), scaleHelper.getDefaultNormalZoom(), scaleHelper.getDefaultMinZoom());
    }

    //饰品贴图
    protected void applyScaleSelf(DecalsMark decalsMark, DecalsBean decalsBean){
        ScaleHelper scaleHelper = new ScaleHelper(decalsBean, decalsMark);
        decalsMark.adjustSize(scaleHelper.getSelfCurZoom(), scaleHelper.getDefaultNormalZoom(), scaleHelper.getDefaultMinZoom());
    }

    //不需要人脸信息的缩放规则
    protected void applyScaleDefault(DecalsMark decalsMark, DecalsBean decalsBean){
        ScaleHelper scaleHelper = new ScaleHelper(decalsBean, decalsMark);
        decalsMark.adjustSize(scaleHelper.getDefaultCurZoom(), scaleHelper.getDefaultNormalZoom(), scaleHelper.getDefaultMinZoom());
    }

    /**
     * 定义各类background type关于scale的缩放帮助
     */
    public class ScaleHelper {
        protected final DecalsBean decalsBean; //贴纸对象
        protected final DecalsMark decalsMark; //贴纸显示
        protected final int MIN_SCALE_SIZE; //最小最小清晰度,手指操作的最小操作间隔

        public ScaleHelper(DecalsBean decalsBean, DecalsMark decalsMark) {
            MIN_SCALE_SIZE = UIUtils.getUtil().dpToPixel(35f);

            this.decalsBean = decalsBean;
            this.decalsMark = decalsMark;
        }

        //原图宽高中较短的一边
        private float getOriginMinSize(){
            float width = decalsContext.getOriginWidth();
            float height = decalsContext.getOriginHeight();
            return Math.min(width, height);
        }

        //获取标记的最大贴图大小
        protected float getMarkMaxSize(){
            return Math.max(decalsMark.getWidth(), decalsMark.getHeight());
        }

        //获取标记最小的贴图大小
        private float getMarkMinSize(){
            return Math.min(decalsMark.getWidth(), decalsMark.getHeight());
        }

        //显示正常时缩放
        public float getDefaultCurZoom(){
            // 40% of the shorter image side divided by the longer mark side, e.g. a 1000x800 image
            // and a 200x100 mark give 800*4/10/200 = 1.6. The math is in floats, so a zero-size
            // mark yields Infinity or NaN rather than an exception.
            float zoom = getOriginMinSize() * 4 / 10  / getMarkMaxSize();
            return zoom;
        }

        //显示最小时缩放
        private float getDefaultOperateMinZoom(){
            float minOriginSize = getMarkMinSize();
            // Zoom at which the shorter mark side equals MIN_SCALE_SIZE pixels; with the 100 px
            // side above, and 35 dp at 105 px, this is 1.05.
            float minZoom = MIN_SCALE_SIZE / minOriginSize ;
            return minZoom;
        }

        //执行正常的缩放大小
        public float getDefaultNormalZoom(){
            float zoom = getDefaultCurZoom() / 2;
            float normal =  getDefaultOperateMinZoom();
            // Half the default zoom, raised where needed so the shorter side stays at least
            // MIN_SCALE_SIZE; in the example this is max(0.8, 1.05) = 1.05.
            return Math.max(zoom, normal);
        }

        //执行最小的缩份大小
        public float getDefaultMinZoom(){
            // A quarter of the default zoom, 0.4 in the example; matchDefaultMinZoom uses it as
            // the floor for each computed current zoom.
            return getDefaultCurZoom() / 4;
        }

        //整个背景来缩放的时候
        public float getBackgroundCurZoom(){
            int width = decalsContext.getOriginWidth(); //原始图片宽度
            float scale = decalsBean.getScale(); //比例
            // E.g. width 1000, scale 0.5 and a 200 px longer mark side give 2.5 before the two
            // clamps.
            float curZoom = (width * scale) / getMarkMaxSize(); //当前尺寸

            curZoom = matchScaleModeZoom(curZoom);
            curZoom = matchDefaultMinZoom(curZoom);
            return curZoom;
        }

        //人脸来缩放的时候
        public float getFaceCurZoom(){
            // The face width is twice the eye distance, so before clamping the mark's longer side
            // is set to scale times that width.
            float faceSize = expressionData.getFaceWidth();

            float scale = decalsBean.getScale();
            float curZoom = (faceSize * scale) / getMarkMaxSize(); //当前尺寸

            curZoom = matchScaleModeZoom(curZoom);
            curZoom = matchDefaultMinZoom(curZoom);
            return curZoom;
        }

        //自己来缩放的时候
        public float getSelfCurZoom(){
            float scale = decalsBean.getScale();
            // Uses the mark's own width, so for a mark wider than tall the zoom equals the bean's
            // scale before clamping; for a taller mark it is smaller by the ratio of width to
            // height.
            float curZoom = (decalsMark.getWidth() * scale) / getMarkMaxSize(); //当前尺寸

            curZoom = matchScaleModeZoom(curZoom);
            curZoom = matchDefaultMinZoom(curZoom);
            return curZoom;
        }

        //适配缩放模版
        protected float matchScaleModeZoom(float curZoom){
            // Mode 256 caps the zoom at the default zoom, and mode 1024 raises it to at least
            // that; any other mode leaves it unchanged. Each caller runs this before
            // matchDefaultMinZoom, so the quarter-default floor still applies afterward.
            float defaultCurZoom = getDefaultCurZoom();
            //规则层面处理
            switch (ScaleType.getMode(ScaleType.configToCode(decalsBean.getScaleType()))){
                case 256 : curZoom = Math.min(curZoom, defaultCurZoom); break; //太远的效果
                case 1024 : curZoom = Math.max(curZoom, defaultCurZoom); break; //太近的效果
            }
            return curZoom;
        }

        //适配最小的模板
        protected float matchDefaultMinZoom(float curZoom){
            float min = getDefaultMinZoom();
            if(curZoom < min) {
                curZoom = min;
            }
            return curZoom;
        }
    }
}
