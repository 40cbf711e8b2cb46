package us.renbenix.facedetector.sticker;

/**
 * Pairs a texture name with its integer id. A layer shown on a face action names the action
 * ("OPEN_MOUSE", "RAISE_EYEBROW") and how often it plays.
 */
public class StickerTexture {
    public String name;
    public int textureId;
    public String action;
    public int playCount;
}
