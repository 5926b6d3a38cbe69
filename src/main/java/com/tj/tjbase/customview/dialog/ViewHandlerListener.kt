package com.tj.tjbase.customview.dialog

/**
 * Binds the dialog's inflated layout: views are looked up through the holder, and the dialog is
 * passed so handlers can dismiss it.
 */
abstract class ViewHandlerListener {
    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog<*>)
}
