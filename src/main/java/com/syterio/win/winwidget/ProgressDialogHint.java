/*
 * Shows a spinner dialog and lets any caller close it later through a static field, without
 * holding a reference. Both methods only print exceptions, so a failed Show leaves the earlier
 * reference in place.
 */
package com.syterio.win.winwidget;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHint 
{
	/**
	 * Keeps only the latest dialog. A second Show replaces the reference, so Dismiss reaches
	 * only the newest.
	 */
	private static ProgressDialog mProgressDialog = null;
	public static void Show(Context context, String title,String Message)
	{
		try
		{
			ProgressDialog mDlg = new ProgressDialog(context);
			mDlg.setTitle(title);
			mDlg.setMessage(Message);
			mDlg.setIndeterminate(true);
			// The dialog can be cancelled, so the back key may close it while the static reference
			// stays set until Dismiss runs.
			mDlg.setCancelable(true);
			mDlg.show();
			mProgressDialog = mDlg;
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void Dismiss()
	{
		try
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.hide();
				mProgressDialog = null;
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
