/*
 * Builds and shows alert dialogs styled with AlertDialogTheme, plus a loader dialog. The alert
 * variants differ in whether a title is set, which buttons appear, and whether back press or an
 * outside touch can dismiss them. Their buttons either cancel the dialog themselves or forward the
 * click to a caller-supplied listener. Both loader functions build the same dialog, but only
 * showProgressDialog shows it. Both return the Dialog so the caller can dismiss it later.
 */
package com.ixrito.ixrito

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater

fun showAlert(context: Context, message: String) {
        // Cancelable, and the OK button just cancels the dialog, so nothing is reported back to
        // the caller.
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(
                        context.getString(R.string.template_ok), DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() }
                )
                .create()
                .show()
    }

fun showAlert(context: Context, message: String, listener: DialogInterface.OnClickListener) {
        // Not cancelable: back press and outside touches are ignored, so the OK button, which
        // calls listener, is the only way out.
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.template_ok), listener)
                .create()
                .show()
    }

fun showAlertMessage(context: Context, title: String, message: String) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(
                        context.getString(R.string.template_ok), DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() }
                )
                .create()
                .show()
    }

/**
 * The positive button leads to the manual scanner through listener, and the cancel button calls
 * listenerNegative.
 */
fun Context.showAlertScannerMessage(title: String, message: String, listener: DialogInterface.OnClickListener, listenerNegative: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.template_goToManualScanner), listener)
                .setNegativeButton(getString(R.string.notifications_dialog_cancel), listenerNegative)
                .create()
                .show()
    }

fun showAlertAction(context: Context, title: String, message: String, positivButtonText: String, listener: DialogInterface.OnClickListener, negativeButtonText: String, listener2: DialogInterface.OnClickListener) {
        // Non-cancelable, so the user must pick one of the two caller-labelled buttons.
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positivButtonText, listener)
                .setNegativeButton(negativeButtonText, listener2)
                .create()
                .show()
    }

fun showProgressDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.loader, null))
        dialog.setCancelable(true)
        // A transparent window background leaves only the loader layout visible instead of the
        // default dialog frame.
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.create()
        dialog.show()
        return dialog
    }

fun Context.progressDialogCreate(): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.loader, null))
        dialog.setCancelable(true)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.create()
        // Returned unshown; the caller must call show() and later dismiss it.
        return dialog
    }
