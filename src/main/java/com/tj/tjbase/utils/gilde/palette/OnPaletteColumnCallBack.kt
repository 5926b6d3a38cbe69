/*
 * Callback interface receiving a column id, a default color, an integer flag and a float offset.
 */
package com.tj.tjbase.utils.gilde.palette

interface OnPaletteColumnCallBack {
    fun onPaletteCallBack(columnId: Int, defaultColor: Int, colorIsRedFlag: Int, offset: Float)
}
