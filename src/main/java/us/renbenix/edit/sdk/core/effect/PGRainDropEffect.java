/*
 * Extends the filter effect with a raindrop texture pass. Both build methods start from the
 * PGFilterEffect description, replace its commands with a fixed RainDrops command string and set
 * the effect key. They then add a MaxTextureLength parameter and attach a one-texture package made
 * from mTexturePath. The render and make outputs are identical, and setTexturePath must be given a
 * path containing a slash before either build runs.
 */
package us.renbenix.edit.sdk.core.effect;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.model.PGTexturePkg;

public class PGRainDropEffect extends PGFilterEffect {

    /**
     * Sent as MaxTextureLength, and 0 until setTextureLength is called.
     */
    private int mTextureLength = 0;
    private String mTexturePath;

    public PGRainDropEffect() {
        super();
        mEffectKey = "C360_Selfie_RainDrop";
    }

    public int getTextureLength() {
        return mTextureLength;
    }

    public void setTextureLength(int textureLength) {
        mTextureLength = textureLength;
    }

    public void setTexturePath(String texturePath) {
        mTexturePath = texturePath;
    }

    public String getTexturePath() {
        return mTexturePath;
    }

    @Override
    public PGEft buildMakeEft() {
        // Starts from the parent's description, so whatever the parent put in eft_param_map stays
        // unless it uses the MaxTextureLength key. gpu_cmd, preview_cmd and eft_key are then
        // overwritten, and the command string carries its own fixed settings after the semicolons.
        PGEft pgEft = super.buildMakeEft();
        pgEft.gpu_cmd = "RainDrops;tileFrame=8;tileFrameSize=468,468;imageScale=1.15";
        pgEft.preview_cmd = "RainDrops;tileFrame=8;tileFrameSize=468,468;imageScale=1.15";
        pgEft.eft_key = mEffectKey;

        PGParam param = new PGParam();
        param.param_key = "MaxTextureLength";
        param.val = String.valueOf(mTextureLength);
        pgEft.eft_param_map.put(param.param_key, param);

        PGTexturePkg pgTexturePkg = new PGTexturePkg();
        pgTexturePkg.eft_key = mEffectKey;
        pgTexturePkg.rule = 1;
        // Splits the path at the last slash into directory and file name, so "a/b/drop.png" gives
        // dir "a/b" and name "drop.png". A path with no slash makes lastIndexOf return -1 and
        // substring(0, -1) throw, and a null path throws NullPointerException.
        int index = mTexturePath.lastIndexOf("/");
        pgTexturePkg.dir = mTexturePath.substring(0, index);
        PGTexture pgTexture = new PGTexture();
        pgTexture.eft_texture_pkg_dir = pgTexturePkg.dir;
        // Texture index and type are fixed values, and the package holds only this single texture.
        pgTexture.index = 8;
        pgTexture.name = mTexturePath.substring(index + 1);
        pgTexture.type = 1;
        List<PGTexture> listPgTexture = new ArrayList<PGTexture>();
        listPgTexture.add(pgTexture);
        pgTexturePkg.items = listPgTexture;

        pgEft.texture_pkg = pgTexturePkg;

        return pgEft;
    }

    @Override
    public PGEft buildRenderEft() {
        // Repeats buildMakeEft line for line, so a change to one has to go into the other.
        PGEft pgEft = super.buildRenderEft();
        pgEft.gpu_cmd = "RainDrops;tileFrame=8;tileFrameSize=468,468;imageScale=1.15";
        pgEft.preview_cmd = "RainDrops;tileFrame=8;tileFrameSize=468,468;imageScale=1.15";
        pgEft.eft_key = mEffectKey;

        PGParam param = new PGParam();
        param.param_key = "MaxTextureLength";
        param.val = String.valueOf(mTextureLength);
        pgEft.eft_param_map.put(param.param_key, param);

        PGTexturePkg pgTexturePkg = new PGTexturePkg();
        pgTexturePkg.eft_key = mEffectKey;
        pgTexturePkg.rule = 1;
        int index = mTexturePath.lastIndexOf("/");
        pgTexturePkg.dir = mTexturePath.substring(0, index);
        PGTexture pgTexture = new PGTexture();
        pgTexture.eft_texture_pkg_dir = pgTexturePkg.dir;
        pgTexture.index = 8;
        pgTexture.name = mTexturePath.substring(index + 1);
        pgTexture.type = 1;
        List<PGTexture> listPgTexture = new ArrayList<PGTexture>();
        listPgTexture.add(pgTexture);
        pgTexturePkg.items = listPgTexture;

        pgEft.texture_pkg = pgTexturePkg;

        return pgEft;
    }

}
