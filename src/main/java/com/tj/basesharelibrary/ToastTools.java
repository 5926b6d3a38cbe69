/*
 * Shows short or long toasts through one shared static Toast, which is created on first use. Later
 * calls change its text and duration and show it again, so a new message replaces the one on
 * screen instead of queueing behind it. cancel hides the toast and drops it, so the next call
 * builds a new one.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {
	/**
	 * The Toast keeps the Context from the call that created it. Contexts passed to later calls
	 * are ignored until cancel resets this field.
	 */
	private static Toast toast = null;

	public static Toast showToast(Context mContext, String text) {
		if (toast == null) {
			toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
        return toast;
	}
    public static Toast showLongToast(Context mContext, String text) {
        if (toast == null) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
        return toast;
    }

    /**
     * setText(int) and makeText(…, int, …) take a string resource id, so this overload shows the
     * resource text just as showToast(int) does after resolving it itself.
     */
    public static Toast showLongToast(Context mContext, int text) {
        if (toast == null) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
        return toast;
    }

    public static Toast showToast(Context mContext, int text) {
        if (toast == null) {
            toast = Toast.makeText(mContext, mContext.getResources().getString(text), Toast.LENGTH_SHORT);
        } else {
            toast.setText(mContext.getResources().getString(text));
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
        return toast;
    }

    /**
     * 取消显示
     */
    public static void cancel() {
        if (toast == null) {
            return;
        }
        toast.cancel();
        // Clearing the field makes the next show call create a new Toast with the Context it is
        // given.
        toast = null;
    }
}
