/*
 * Builds a frosted-glass effect on top of PGFilterEffect, adding one texture image and a maximum
 * texture length to whatever the parent builds. Callers must set the texture path before building,
 * because both builders split it at the last slash into a directory and a file name. The render
 * and make builders produce identical command strings, parameters and texture package, so a change
 * to one should be mirrored in the other.
 */
package us.renbenix.edit.sdk.core.effect;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.model.PGTexturePkg;

public class PGBathroomEffect extends PGFilterEffect {

    /**
     * Full path to the texture file; it must be non-null and contain a slash before either builder
     * runs, since lastIndexOf returning -1 makes substring(0, -1) throw.
     */
    private String mTexturePath;
    /**
     * Sent as the MaxTextureLength parameter; it stays 0 unless set.
     */
    private int mTextureLength = 0;

    public PGBathroomEffect() {
        mEffectKey = "C360_Selfie_Bathroom";
    }

    public int getTextureLength() {
        return mTextureLength;
    }

    public void setTextureLength(int length) {
        mTextureLength = length;
    }

    public void setTexturePath(String texturePath) {
        mTexturePath = texturePath;
    }

    public String getTexturePath() {
        return mTexturePath;
    }

    /**
     * 打拍时需要的参数
     */
    @Override
    public PGEft buildMakeEft() {
        // Starts from the parent's make effect, then replaces its commands, key and texture
        // package while adding one parameter.
        PGEft eft = super.buildMakeEft();

        eft.gpu_cmd = "FrostedGlass;tileFrame=8;tileFrameSize=468,468;" +
                "guassFrame=<StandLength>400</StandLength><BlurRadius>0</BlurRadius><Sigma>5.0</Sigma>";
        eft.preview_cmd = "FrostedGlass;tileFrame=8;tileFrameSize=468,468;" +
                "guassFrame=<StandLength>400</StandLength><BlurRadius>0</BlurRadius><Sigma>5.0</Sigma>";

        PGParam param = new PGParam();
        param.param_key = "MaxTextureLength";
        param.val = String.valueOf(mTextureLength);
        eft.eft_param_map.put(param.param_key, param);

        eft.eft_key = mEffectKey;

        PGTexturePkg pkg = new PGTexturePkg();
        pkg.eft_key = mEffectKey;
        pkg.rule = 1;

        // For "a/b/c.png" the index is 3, giving directory "a/b" and name "c.png".
        int lastsxIndex = mTexturePath.lastIndexOf("/");
        pkg.dir = mTexturePath.substring(0, lastsxIndex);

        PGTexture texture = new PGTexture();
        texture.eft_texture_pkg_dir = pkg.dir;
        texture.index = 8;
        texture.name = mTexturePath.substring(lastsxIndex + 1);
        texture.type = 1;
        List<PGTexture> items = new ArrayList<PGTexture>();
        items.add(texture);
        pkg.items = items;
        eft.texture_pkg = pkg;

        return eft;
    }

    @Override
    public PGEft buildRenderEft() {
        // Same steps as buildMakeEft, but starting from the parent's render effect.
        PGEft eft = super.buildRenderEft();

        eft.gpu_cmd = "FrostedGlass;tileFrame=8;tileFrameSize=468,468;" +
                "guassFrame=<StandLength>400</StandLength><BlurRadius>0</BlurRadius><Sigma>5.0</Sigma>";
        eft.preview_cmd = "FrostedGlass;tileFrame=8;tileFrameSize=468,468;" +
                "guassFrame=<StandLength>400</StandLength><BlurRadius>0</BlurRadius><Sigma>5.0</Sigma>";


        PGParam param = new PGParam();
        param.param_key = "MaxTextureLength";
        param.val = String.valueOf(mTextureLength);
        eft.eft_param_map.put(param.param_key, param);

        eft.eft_key = mEffectKey;

        PGTexturePkg pkg = new PGTexturePkg();
        pkg.eft_key = mEffectKey;
        pkg.rule = 1;

        int lastsxIndex = mTexturePath.lastIndexOf("/");
        pkg.dir = mTexturePath.substring(0, lastsxIndex);

        PGTexture texture = new PGTexture();
        texture.eft_texture_pkg_dir = pkg.dir;
        texture.index = 8;
        texture.name = mTexturePath.substring(lastsxIndex + 1);
        texture.type = 1;
        List<PGTexture> items = new ArrayList<PGTexture>();
        items.add(texture);
        pkg.items = items;
        eft.texture_pkg = pkg;


        return eft;
    }

}
