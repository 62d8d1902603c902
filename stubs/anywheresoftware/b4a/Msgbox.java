// Stand-in for the B4A runtime's Msgbox: holds the dialog on screen so a pause can dismiss it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visibleDialog;

	public static void dismiss(boolean pausing) {
		if (visibleDialog != null) {
			isDismissing = true;
			visibleDialog.dismiss();
			visibleDialog = null;
		}
	}
}
