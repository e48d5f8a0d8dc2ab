/*
 * Keeps one shared spinner progress dialog that can be shown and closed from any screen, and
 * builds a yes/no confirmation whose yes action comes from the caller.
 */
package net.quavator.quavator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DialogUtil {
    private static ProgressDialog asyncDialog;

    public static void showProgressDialog(Activity activity, String msg) {
        // Any earlier spinner is dismissed first, so at most one is ever shown; a null or
        // finishing activity gets no new one.
        if (asyncDialog != null) {
            asyncDialog.dismiss();
        }
        if (activity == null) {
            return;
        }
        if(activity.isFinishing()){
            return;
        }

        asyncDialog = new ProgressDialog(activity);

        asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        asyncDialog.setMessage(msg);
        asyncDialog.show();
    }

    public static void closeProgressDialog() {
        if (asyncDialog != null) {
            asyncDialog.dismiss();
            asyncDialog = null;
        }
    }

    public static void DialogSimple(Activity activity, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog;
        // Not cancelable, so back or an outside tap does nothing; only yes (the caller's listener)
        // or no (cancel) closes it.
        alertDialogBuilder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("예", onClickListener)
                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
