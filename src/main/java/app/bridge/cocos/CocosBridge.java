/*
 * Delivers plugin messages into a Cocos game's JavaScript runtime. Once the shared plugin core
 * reports the game initialized, it wraps the method name and message in a script string and
 * evaluates it on the GL thread of the host Cocos2dxActivity; before that point it only logs an
 * error.
 */
package app.bridge.cocos;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.GameBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import util.StringDecoder;

/**
 * Cocos特有实现
 */
public class CocosBridge extends GameBridge {
    private final String unityObjectName = StringDecoder.decode(new byte[] {}, "");

    @Override
    protected void sendMessage(String method, final String message) {
        // The gameInitSuccess flag on the shared plugin core gates every send, so messages that
        // arrive before initialization are dropped rather than queued.
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        } else {
            final String script = StringDecoder.decode(new byte[] {}, "") + method + StringDecoder.decode(new byte[] {}, "") + message + StringDecoder.decode(new byte[] {}, "");
            // If the core's activity is not a Cocos2dxActivity, the script is built but never run.
            if (AppsFlyerPluginCore.getInstance().activity instanceof Cocos2dxActivity) {
                ((Cocos2dxActivity)AppsFlyerPluginCore.getInstance().activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }

        }
    }
}
