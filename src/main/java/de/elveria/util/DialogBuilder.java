/*
 * Shows progress, single-button and two-button dialogs and stores each under a caller-chosen int
 * id, so that dismiss(id) can close it later. Ids can come from getId, which counts up from a
 * static counter. Storing under an id already in the map replaces the earlier entry.
 */
package de.elveria.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;

import de.elveria.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps every shown dialog in a static map keyed by caller id so it can be dismissed later by that
 * id alone. An entry is removed when its dialog is dismissed through this class.
 */
public class DialogBuilder {

    private static int count = 0;
    private static Map<Integer, Dialog> dialogMap = new HashMap<Integer, Dialog>();

    public static void showProgressDialog(int id, Context context, String title, Spanned message, boolean isIndeterminate, boolean isCancelable) {
        ProgressDialog mydialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        mydialog.setTitle(title);
        // The message is placed inside a font tag that sets its text colour, and the result is
        // parsed as HTML again.
        mydialog.setMessage(Html.fromHtml("<font color=\"#333333\">" + message + "</font>"));
        mydialog.setIndeterminate(isIndeterminate);
        mydialog.setCancelable(isCancelable);
        dialogMap.put(id, mydialog);
        mydialog.show();
    }

    public static void showSingleBtnDialog(int id, Context context, String title, String msg, boolean isCancelable, String btn, DialogInterface.OnClickListener okClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(btn, okClick);
        builder.setCancelable(isCancelable);
        // show() creates and displays the dialog and returns it, so the entry is stored only once
        // the dialog is visible.
        AlertDialog alert = builder.show();
        dialogMap.put(id, alert);
    }

    /**
     * Dismisses dialog
     *
     * @param id id which should be dismissed
     */
    public static void dismiss(int id) {
        // The entry is removed before closing, so an unknown id, or one already dismissed, does
        // nothing.
        Dialog alert = dialogMap.remove(id);
        if (alert != null)
            alert.dismiss();
    }

    public static void showAlertDialog(int id, Context context, String title, String msg, boolean isCancelable, String okTxt, String cancelTxt, DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener cancelClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(isCancelable);
        // Each button is added only when both its label and its listener are non-null; if neither
        // pair is complete, the dialog has no buttons.
        if (okTxt != null && okClick != null)
            builder.setPositiveButton(okTxt, okClick);
        if (cancelTxt != null && cancelClick != null)
            builder.setNegativeButton(cancelTxt, cancelClick);
        AlertDialog alert = builder.show();
        dialogMap.put(id, alert);
    }

    public static int getId() {
        // Post-increment returns the current value and then advances it, so ids run 0, 1, 2 and so
        // on.
        return count++;
    }
}
