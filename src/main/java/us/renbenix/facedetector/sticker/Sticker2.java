/*
 * Holds one sticker's fixed sizing defaults and the placement values that
 * FaceList.computeStickerInfo writes for it.
 */
package us.renbenix.facedetector.sticker;

public class Sticker2 {
    // 脸的上下左右的mask的贴图纹理宽度
    public float textureWidth = 200.0f;
    public float textureHeight = 125.0f;

    // 脸的上下左右mask在屏幕空间上计算的宽度和高度
    public float stickerScreenWidth;
    public float stickerScreenHeight;

    public StickerTexture texture;

    // 脸的上下左右mask的贴图的偏移补偿值
    public float offsetXRatio = -76.5f;
    /**
     * 90 percent of the eye distance above the eye–mouth anchor, because computeStickerInfo
     * subtracts it from Y.
     */
    public float offsetYRatio = 100*0.9f;

    // 脸的上下左右mask在屏幕空间的顶点左上角坐标
    public float textureAbsX;
    public float textureAbsY;

    // 脸的上下左右mask经过2D变换后，在opengl的纹理坐标系下需要进行缩放的比例
    public float texScaleX;
    public float texScaleY;
    /**
     * After computeStickerInfo runs, these hold the centre already rotated around the anchor.
     */
    public float texCenterX;
    public float texCenterY;

    // 脸的上下左右mask的贴图经过归一化处理后的中心点坐标（相对于相机坐标系的）
    public float normalizationX;
    public float normalizationY;

    // 脸的上下左右mask的贴图在屏幕空间的旋转角度
    public float faceDegree = 0.0f;

    // 贴图的名称
    public String stickerName;

    public boolean enabled;
    public int stickerType = 0;

    // 贴图在屏幕空间的宽高，以眼距的百分比表示
    public float stickerWidthRatio = 150.0f;
    /**
     * Equal to 150 × 125 / 200, so the on-screen aspect matches the 200x125 texture and texScaleX
     * equals texScaleY.
     */
    public float stickerHeightRatio = 93.75f;
}
