/*
 * A file record that also stores a mosaic type string; equality still compares only the path and
 * class.
 */
package us.renbenix.bestie.edit.model.record;

public class MosaicRecord extends FileRecord {

    private String mosaicType;

    public String getMosaicType() {
        return mosaicType;
    }

    public void setMosaicType(String mosaicType) {
        this.mosaicType = mosaicType;
    }
}
