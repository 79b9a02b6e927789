/*
 * Base activity for the video home screens: on create it keeps itself as a context, inflates the
 * subclass's layout, and, when immersive mode is wanted, makes the status bar transparent.
 */
package com.kc.openset.vc.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.od.statusbar.StatusBarHelper;

public abstract class ODHomeBaseActivity extends FragmentActivity {
    public Context mContext;

    protected abstract int getLayoutId();

    protected boolean isDarkImmersiveMode() {
        return true;
    }

    public boolean needStartImmersiveMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        if (needStartImmersiveMode()) {
            // Passes the inverse of isDarkImmersiveMode, so false by default.
            StatusBarHelper.setImmersiveStatusBar(this, Color.TRANSPARENT, !isDarkImmersiveMode());
        }
    }

}
