// Stand-in for the in-house custom-toast module (com.example.torvevo.customtoast): ToastFactory.
package com.example.torvevo.customtoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message replaces the one still showing.
 */
public class ToastFactory {

    private static ToastFactory instance;

    private Toast toast;

    public static synchronized ToastFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ToastFactory();
        }
        return instance;
    }

    /** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public void makeTextShow(Context context, String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
