package us.renbenix.selfie.module.newhome.model.bean;

/**
 * A photo or video of the home gallery, as MediaStore lists it.
 */
public class AlbumMediaItem {
    public long id;
    public String filePath;

    public String getFilePath() {
        return filePath;
    }
}
