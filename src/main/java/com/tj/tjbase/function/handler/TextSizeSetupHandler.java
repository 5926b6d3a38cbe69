/*
 * Shows a dialog for choosing one of four text zoom levels, saves the choice through ConfigKeep
 * and notifies a listener. openTextSizeSetupDialog inflates the layout, binds the four check-mark
 * views and loads the stored zoom, then wires one button per level. Each level button updates the
 * shared textZoom field and calls initCheckedState to save it and refresh the marks. It then
 * dismisses the dialog and reports the new value. initTextSizeText reads the stored zoom on its
 * own to build a label for the current setting.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;

/**
 * 设置字体大小
 */
public class TextSizeSetupHandler {
    //小:90    中:100     大:110     超大120
    public static final int TEXT_ZOOM_DEFAULT = 100;
    /**
     * The levels step by 10 around 100. MIDDLE equals DEFAULT, so a device with no stored choice
     * shows the middle level as checked.
     */
    public static final int TEXT_ZOOM_SMALL = 90;
    public static final int TEXT_ZOOM_MIDDLE = 100;
    public static final int TEXT_ZOOM_LARGE = 110;
    public static final int TEXT_ZOOM_SUPER_LARGE = 120;
    /**
     * Zoom currently selected in the dialog; it is loaded when the dialog view is built and
     * overwritten by each level button before initCheckedState saves it.
     */
    private int textZoom;
    private Context context;
    private FragmentManager fragmentManager;
    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;
    /**
     * Check marks for the four levels; they stay null until convertView runs and are rebound each
     * time the dialog opens.
     */
    ImageView checkedSmall;
    ImageView checkedMiddle;
    ImageView checkedLarge;
    ImageView checkedSuperLarge;

    /**
     * The listener may be null; every notification checks for that before calling it.
     */
    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, com.tj.tjbase.function.handler.TextSizeSetupHandler.onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.onTextSizeSetupChangeListener = onTextSizeSetupChangeListener;
    }

    public void setOnTextSizeSetupChangeListener(com.tj.tjbase.function.handler.TextSizeSetupHandler.onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        this.onTextSizeSetupChangeListener = onTextSizeSetupChangeListener;
    }

    public void openTextSizeSetupDialog() {
        // Without a FragmentManager the dialog cannot be shown, so the call does nothing.
        if (fragmentManager == null) {
            return;
        }
        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjbase_dialog_text_size_setup)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        checkedSmall = holder.getView(R.id.checked_small);
                        checkedMiddle = holder.getView(R.id.checked_middle);
                        checkedLarge = holder.getView(R.id.checked_large);
                        checkedSuperLarge = holder.getView(R.id.checked_super_large);
                        // Reads the stored zoom, passing TEXT_ZOOM_DEFAULT as the default, so the
                        // current level is marked as soon as the dialog appears.
                        textZoom = ConfigKeep.getTextZoom(TEXT_ZOOM_DEFAULT);
                        // initCheckedState also writes the loaded value back to ConfigKeep, so
                        // merely opening the dialog stores the zoom; for example, the default 100
                        // gets saved even if the user just closes the dialog.
                        initCheckedState();
                        holder.getView(R.id.btn_small_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field must be set before initCheckedState so that the new
                                // value, not the old one, is saved and checked. The listener then
                                // gets the constant after the dialog is dismissed.
                                textZoom = TEXT_ZOOM_SMALL;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SMALL);
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        holder.getView(R.id.btn_middle_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same sequence as the small button with 100, which is also the
                                // default level.
                                textZoom = TEXT_ZOOM_MIDDLE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_MIDDLE);
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        holder.getView(R.id.btn_large_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same sequence with 110.
                                textZoom = TEXT_ZOOM_LARGE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_LARGE);
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        holder.getView(R.id.btn_super_large_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same sequence with 120, the largest level.
                                textZoom = TEXT_ZOOM_SUPER_LARGE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SUPER_LARGE);
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        holder.getView(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only dismisses the dialog. textZoom and the stored value
                                // keep whatever was loaded, and the listener is not called.
                                dialog.dismiss();
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                    }
                }).show();

    }

    /**
     * Saves textZoom first, then shows only the mark whose constant equals it. A stored value
     * outside the four constants, say 95, is saved again but leaves all four marks hidden.
     */
    public void initCheckedState() {
        ConfigKeep.setTextZoom(textZoom);
        if (checkedSmall != null) {
            checkedSmall.setVisibility(textZoom == TEXT_ZOOM_SMALL ? View.VISIBLE : View.GONE);
        }
        if (checkedMiddle != null) {
            checkedMiddle.setVisibility(textZoom == TEXT_ZOOM_MIDDLE ? View.VISIBLE : View.GONE);
        }
        if (checkedLarge != null) {
            checkedLarge.setVisibility(textZoom == TEXT_ZOOM_LARGE ? View.VISIBLE : View.GONE);
        }
        if (checkedSuperLarge != null) {
            checkedSuperLarge.setVisibility(textZoom == TEXT_ZOOM_SUPER_LARGE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps the stored zoom to a label: 90, 110 and 120 get their own labels, while 100 and any
     * other value, such as 95, fall to the default branch.
     */
    public static String initTextSizeText() {
        int textZoom = ConfigKeep.getTextZoom(TEXT_ZOOM_DEFAULT);
        switch (textZoom) {
            case TEXT_ZOOM_SMALL:
                return "小";
            case TEXT_ZOOM_LARGE:
                return "大";
            case TEXT_ZOOM_SUPER_LARGE:
                return "超大";
            default:
                return "中";
        }
    }

    /**
     * Receives one of the four zoom constants, called from a button click after the dialog is
     * dismissed.
     */
    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textZoom);
    }
}
