/*
 * Checks that effect objects turn their settings into engine commands and keep them through their
 * own JSON. The enhance test reads the engine map that buildMakeEft returns and rebuilds a second
 * effect from buildParamJson. The filter test must first initialise the core API and install the
 * effect pack, so that the effect key resolves to a command and to a texture on disk. The lighting
 * test covers only the JSON round trip.
 */
package us.renbenix.edit.sdk.core.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.resource.PGEftResMgr;

@RunWith(RobolectricTestRunner.class)
public class PGEffectParamsTest {

    @Test
    public void enhanceEffectHandsItsValuesToTheEngineAndKeepsThemInJson() {
        PGEnhanceEffect effect = new PGEnhanceEffect();
        // The asserts show where this value lands: -0.3 appears as the Shadow entry and as
        // getHighlight(), while Level keeps 0.6.
        effect.setParamValue("Level", -0.3f);

        PGEft eft = effect.buildMakeEft();
        assertEquals("-0.3", eft.eft_param_map.get("Shadow").val);
        assertEquals("HDR_Light_L", eft.eft_param_map.get("Highlight").eft_gpu_cmd);
        assertEquals("0.6", eft.eft_param_map.get("Level").val);

        PGEnhanceEffect copy = new PGEnhanceEffect();
        // A fresh effect parses the first one's JSON, so each value asserted below must survive
        // serialising and parsing.
        copy.parseParamJson(effect.buildParamJson());
        assertEquals(0.6f, copy.getLevel(), 1e-6f);
        assertEquals(-0.3f, copy.getHighlight(), 1e-6f);
    }

    @Test
    public void filterEffectTakesTheInstalledEffectWithItsOpacity() {
        Application app = RuntimeEnvironment.getApplication();
        // The install must come before setEffectKey, because the key is looked up among the
        // installed effects; installEffects returns true when the pack went in.
        PGEditCoreAPI.init(app);
        assertTrue(PGEftResMgr.instance().installEffects(null));
        PGFilterEffect filter = new PGFilterEffect();
        filter.setEffectKey("C360_Selfie_Pop_02");
        filter.setOpacity(80);

        PGEft eft = filter.buildMakeEft();

        // The command joins the installed effect's name with the opacity: "Pop_02" and 80 give
        // "Pop_02|EffectOpacity=80;".
        assertEquals("Pop_02|EffectOpacity=80;", eft.gpu_cmd);
        File texture = new File(eft.texture_pkg.getTexturePath());
        // The texture resolves under the app's files directory, and isFile shows the install wrote
        // it there.
        assertEquals(new File(app.getFilesDir(), "effect/pop/pop_02.png").getAbsolutePath(), texture.getAbsolutePath());
        assertTrue(texture.isFile());
    }

    @Test
    public void lightingEffectKeepsOpacityThroughJson() {
        PGLightingEffect effect = new PGLightingEffect();
        effect.setOpacity(40);
        effect.setAngle(90);

        PGLightingEffect copy = new PGLightingEffect();
        copy.parseParamJson(effect.buildParamJson());

        assertEquals(40, copy.getOpacity());
        assertEquals(90, copy.getAngle());
    }
}
