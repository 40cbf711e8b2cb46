package us.renbenix.facedetector.sticker;

/**
 * Pairs a texture name with its integer id.
 */
public class StickerTexture {
    public String name;
    public int textureId;
}
