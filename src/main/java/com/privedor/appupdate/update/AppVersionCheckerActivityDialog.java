/*
 * Shared, stateless dialog click handler that dismisses whichever dialog sent the click, whichever
 * button was pressed.
 */
package com.privedor.appupdate.update;

import android.content.DialogInterface;

public final class AppVersionCheckerActivityDialog implements DialogInterface.OnClickListener {
	public static final AppVersionCheckerActivityDialog INSTANCE = new AppVersionCheckerActivityDialog();

	private AppVersionCheckerActivityDialog() {
	}

	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
