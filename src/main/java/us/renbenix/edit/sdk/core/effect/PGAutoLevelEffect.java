/*
 * Describes an automatic level adjustment that takes no parameters. Both the render and make
 * builders return a fresh PGEft that names the same command for preview and GPU. JSON export
 * yields null, and import ignores its input.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;

public class PGAutoLevelEffect extends PGAbsEffect {

    public PGAutoLevelEffect() {
        mEffectKey = "C360_Auto_Level";
    }

    /**
     * 渲染时需要的参数
     */

    @Override
    public PGEft buildRenderEft() {

        PGEft eft = new PGEft();

        eft.preview_cmd = "Portrait_AutoLevel";

        eft.gpu_cmd = "Portrait_AutoLevel";

        return eft;
    }

    /**
     * 打拍时需要的参数
     */

    @Override
    public PGEft buildMakeEft() {

        PGEft eft = new PGEft();

        eft.preview_cmd = "Portrait_AutoLevel";

        eft.gpu_cmd = "Portrait_AutoLevel";

        return eft;
    }

    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String json) {

    }
}
