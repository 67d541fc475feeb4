// Stand-in for the Cocos engine's script bridge, which is not served here: prints each script that the game would run.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * Only prints; Cocos would evaluate the string as JavaScript.
     */
    public static void evalString(String script) {
        System.out.println("evalString(" + script + ")");
    }
}
