/*
 * Plain dialog whose whole content is a progress spinner built in code, with no layout resource.
 */
package com.tellarix.xqbmfydq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shows progress while something loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
