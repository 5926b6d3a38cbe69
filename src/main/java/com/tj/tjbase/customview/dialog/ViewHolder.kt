/*
 * Caches child views of one root view by id, so each id is searched with findViewById only once;
 * instances are made only through the companion's create.
 */
package com.tj.tjbase.customview.dialog

import android.util.SparseArray
import android.view.View

class ViewHolder {
    private val convertView: View
    private val views: SparseArray<View?> = SparseArray()

    private constructor(itemView: View) {
        convertView = itemView
    }

    fun <T : View> getView(viewId: Int): T {
        var view = views[viewId]
        // A null lookup is also stored, so an id not found is searched again on every call.
        if (view == null) {
            view = convertView.findViewById<View>(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    companion object {
        fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }
}
