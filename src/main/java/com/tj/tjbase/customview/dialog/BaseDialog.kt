/*
 * The self type T lets each chained setter return the subclass, for example setGravity on a
 * JDialog returns a JDialog. The setters run before show(). The values are then read in
 * onCreateView (layout), onViewCreated (cancel flag, then convertView) and onStart (window
 * background, gravity, full width). Only the layout, gravity and cancel flag are saved in state.
 * The FragmentManager and the subclass bindings are not saved, so a recreated instance dismisses
 * itself.
 */
package com.tj.tjbase.customview.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment base with chained setters: the layout is inflated from layoutRes and handed to
 * convertView, the window is placed by gravity, and cancelableAll decides whether back and
 * outside taps close it.
 */
abstract class BaseDialog<T : BaseDialog<T>> : DialogFragment() {

    /**
     * Stays 0 until setLayoutRes is called, and inflating resource 0 throws, so setLayoutRes must
     * come before show.
     */
    @LayoutRes
    protected var layoutRes: Int = 0
    protected var dialogGravity: Int = Gravity.CENTER
    protected var cancelableAll: Boolean = true
    /**
     * Used only by show(). It is not saved, so it is null after recreation.
     */
    protected var dialogFragmentManager: FragmentManager? = null

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog<*>)

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setLayoutRes(@LayoutRes layoutRes: Int): T {
        this.layoutRes = layoutRes
        return self()
    }

    fun setGravity(gravity: Int): T {
        this.dialogGravity = gravity
        return self()
    }

    fun setCancelableAll(cancelable: Boolean): T {
        this.cancelableAll = cancelable
        return self()
    }

    fun setFragmentManager(fragmentManager: FragmentManager): T {
        this.dialogFragmentManager = fragmentManager
        return self()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is non-null only when the fragment is being recreated.
        savedInstanceState?.let {
            layoutRes = it.getInt(KEY_LAYOUT_RES, layoutRes)
            dialogGravity = it.getInt(KEY_GRAVITY, dialogGravity)
            cancelableAll = it.getBoolean(KEY_CANCELABLE, cancelableAll)
            // The caller's bindings (listeners) are not restored, so a rebuilt dialog is closed.
            dismissAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAYOUT_RES, layoutRes)
        outState.putInt(KEY_GRAVITY, dialogGravity)
        outState.putBoolean(KEY_CANCELABLE, cancelableAll)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isCancelable controls the back key. Outside touches are set separately in onStart, once
        // the dialog exists.
        isCancelable = cancelableAll
        convertView(ViewHolder.create(view), this)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so styling waits for onStart. The
        // transparent background lets the layout's own shape show, and the window spans the full
        // width with wrap-content height.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(dialogGravity)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(cancelableAll)
    }

    /**
     * Shows the dialog through the FragmentManager given to init/setFragmentManager.
     */
    fun show(): T {
        // Does nothing without a FragmentManager. The simple class name is used as the fragment
        // tag.
        dialogFragmentManager?.let { show(it, javaClass.simpleName) }
        return self()
    }

    private companion object {
        const val KEY_LAYOUT_RES = "base_dialog_layout_res"
        const val KEY_GRAVITY = "base_dialog_gravity"
        const val KEY_CANCELABLE = "base_dialog_cancelable"
    }
}
