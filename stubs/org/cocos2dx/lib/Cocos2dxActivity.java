// Stand-in for the Cocos2d-x engine's activity (engine code that can't be had here): an Activity
// with no GL view. There is no GL thread, so runOnGLThread runs its task on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // Called on the UI thread, this runs the task before returning, whereas the engine's
        // runOnGLThread queues it on the GL view's thread.
        runOnUiThread(runnable);
    }
}
