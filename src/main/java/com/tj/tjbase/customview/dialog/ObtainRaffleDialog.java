/*
 * Shows a prompt dialog with a message text, an OK button and a close button, all set up by init
 * from every constructor. Touches outside the dialog do not dismiss it, so the user leaves through
 * one of the two buttons. Each button dismisses the dialog first, then calls its optional
 * listener, then records the click with ClickTracker. onCreate makes the window background
 * transparent, so only the inflated layout's own shape shows. setMessage works as soon as a
 * constructor returns, because init has already found the message view.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

/**
 * 领取抽奖提示框
 */
public class ObtainRaffleDialog extends Dialog {
    private Context mContext;
    private ImageView smile_img;
    private TextView message;
    private TextView btn_ok;

    private OnClickPositiveListener onClickPositiveListener;
    private OnClickCloseListener onClickCloseListener;

    public void setOnClickPositiveListener(OnClickPositiveListener onClickPositiveListener) {
        this.onClickPositiveListener = onClickPositiveListener;
    }

    public void setOnClickCloseListener(OnClickCloseListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
    }

    public ObtainRaffleDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ObtainRaffleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ObtainRaffleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow can return null, so the background is changed only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This only ignores outside touches; the back key still follows the dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_obtain_raffle, null));
        smile_img = findViewById(R.id.smile_img);
        message = findViewById(R.id.dialog_message);
        btn_ok = findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs after dismiss, so it sees this dialog already closing; a null
                // listener just skips the callback.
                dismiss();
                if (onClickPositiveListener != null) {
                    onClickPositiveListener.onClickPositive();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The close button is looked up only to attach this listener and is not kept in a field.
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickCloseListener != null) {
                    onClickCloseListener.onClickClose();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Replaces the text in the message view that init found.
     */
    public void setMessage(String text) {
        message.setText(text);
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }

}
