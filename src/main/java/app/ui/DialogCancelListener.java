/*
 * Click handler that dismisses the dialog it was built with; attach it to a cancel control inside
 * that dialog.
 */
package app.ui;

public final class DialogCancelListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }

    public DialogCancelListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }
}
