package us.renbenix.selfie.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import us.renbenix.bestie.setting.SettingActivity;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.webview.PGJsWebView;

@RunWith(RobolectricTestRunner.class)
public class PushWebViewActivityTest {

    @Test
    public void loadsItsPageWhoseLinksAndBridgeOpenTheirScreens() throws Exception {
        String page = "file:///android_asset/hot_default/index.html";
        app().startWeb(app(), Intent.FLAG_ACTIVITY_NEW_TASK, "Tips", page);
        PushWebViewActivity screen = Robolectric.buildActivity(PushWebViewActivity.class, nextStarted()).setup().get();
        PGJsWebView web = (PGJsWebView) screen.findViewById(R.id.wv_push_web);
        ShadowWebView shadow = shadowOf(web);
        // The shadow records the last URL loaded, which must be the page passed to startWeb.
        assertEquals(page, shadow.getLastLoadedUrl());

        // Calling the client's shouldOverrideUrlLoading stands in for the page following a link.
        // The app link is routed to its screen.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "bestie://1.0/root/setting");
        assertEquals(SettingActivity.class.getName(), target(nextStarted()));

        Object bridge = shadow.getJavascriptInterface(PGJsWebView.BRIDGE_NAME);
        // The bridge is registered under BRIDGE_NAME, and its call(method, json) is found by
        // reflection. setAccessible lets the test invoke it even when the bridge's class is not
        // public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // Arguments sit under params, and moduleId names the screen to open.
        call.invoke(bridge, "openModule", "{\"params\":{\"moduleId\":\"camera\",\"parameters\":{}}}");
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProfileWhoseAppIsNotInstalledOpensItsWebPage() throws Exception {
        app().startWeb(app(), Intent.FLAG_ACTIVITY_NEW_TASK, "Tips", "file:///android_asset/hot_default/index.html");
        PushWebViewActivity screen = Robolectric.buildActivity(PushWebViewActivity.class, nextStarted()).setup().get();
        PGJsWebView web = (PGJsWebView) screen.findViewById(R.id.wv_push_web);
        Object bridge = shadowOf(web).getJavascriptInterface(PGJsWebView.BRIDGE_NAME);
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "openSnsClient", "{\"params\":{\"packageName\":\"com.example.sns\","
                + "\"appUri\":\"sns://user/\",\"webSite\":\"https://sns.example/\",\"userId\":\"me\"}}");
        // Idles the main looper so work the bridge posted there runs before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://sns.example/me", shadowOf(web).getLastLoadedUrl());
    }
}
