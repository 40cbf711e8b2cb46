package us.renbenix.edit.sdk.core.image;

import java.util.HashMap;
import java.util.Map;

/**
 * An image handed to or taken from a face render, a Bitmap or a file path, with text parameters
 * such as the JPEG quality.
 */
public class PGEditImage {
    private Object mImage;
    private final Map<String, String> mParams = new HashMap<String, String>();

    public Object getImage() {
        return mImage;
    }

    public void setImage(Object image) {
        mImage = image;
    }

    public void addParam(String key, String value) {
        mParams.put(key, value);
    }

    public String getParam(String key) {
        return mParams.get(key);
    }
}
