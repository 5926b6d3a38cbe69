package com.tj.tjbase.customview.dialog

import androidx.fragment.app.FragmentManager

/**
 * General-purpose dialog: the layout set with setLayoutRes is bound by the ViewHandlerListener.
 * Created with JDialog.init(fragmentManager) (JDialog.Companion.init from Java).
 */
class JDialog : BaseDialog<JDialog>() {

    private var viewHandlerListener: ViewHandlerListener? = null

    fun setViewHandlerListener_2(listener: ViewHandlerListener): JDialog {
        this.viewHandlerListener = listener
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog<*>) {
        viewHandlerListener?.convertView(holder, dialog)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): JDialog {
            return JDialog().setFragmentManager(fragmentManager)
        }
    }
}
