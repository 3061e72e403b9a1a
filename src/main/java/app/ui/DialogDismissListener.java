/*
 * Click handler that dismisses the dialog it was built with; attach it to any control that should
 * close the dialog.
 */
package app.ui;

public final class DialogDismissListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }

    public DialogDismissListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }
}
