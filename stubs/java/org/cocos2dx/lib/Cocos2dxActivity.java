/*
 * Stand-in for the Java layer of the Cocos2d-x engine (a host program, not rebuilt here). It offers
 * what the game's activity uses: the virtual-button switch, and an onCreate that loads the game's
 * native library through onLoadNativeLibraries() and then shows a plain view in place of the
 * engine's GL surface.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    /** The stand-in draws no navigation bar, so there is nothing to switch. */
    public void setEnableVirtualButton(boolean enable) {
    }

    /**
     * Empty in this stub; Cocos2d-x's own loads the library named in the android.app.lib_name
     * meta-data.
     */
    protected void onLoadNativeLibraries() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoadNativeLibraries();
        FrameLayout surface = new FrameLayout(this);
        surface.setBackgroundColor(Color.rgb(0x20, 0x60, 0x30));
        setContentView(surface);
    }
}
