package us.renbenix.bestie.setting.event;

/**
 * 修改照片质量事件
 *
 */
public class ChangePhotoQualityRequest {
}
