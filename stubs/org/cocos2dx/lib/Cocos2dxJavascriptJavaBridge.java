// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge. There is no JS engine here: the
// script that the game's scripts would run is logged (tag "Cocos2dxJsBridge"), so a test can read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJsBridge", value);
    }
}
