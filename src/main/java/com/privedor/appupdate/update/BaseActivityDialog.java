/*
 * Shared click listener that only closes the dialog, so any dialog can reuse one stateless
 * instance.
 */
package com.privedor.appupdate.update;

import android.content.DialogInterface;

public final class BaseActivityDialog implements DialogInterface.OnClickListener {
    /**
     * The private constructor makes this the only instance.
     */
    public static final BaseActivityDialog INSTANCE = new BaseActivityDialog();

    private BaseActivityDialog() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
