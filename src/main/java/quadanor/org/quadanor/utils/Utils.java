package quadanor.org.quadanor.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Dialog and text helpers shared by the screens.
 */
public class Utils {

    /**
     * Creates and shows the loading dialog; the caller dismisses it when its answer comes.
     */
    public static Dialog createChargeDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Cargando...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows an alert with the given title and message and one button that closes it.
     */
    public static void showSimpleAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Turns the server's "HH:mm:ss" into "HH:mm", e.g. "09:30:00" into "09:30".
     */
    public static String formatLapse(String lapse) {
        return lapse.substring(0, 5);
    }
}
