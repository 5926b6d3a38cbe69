/*
 * Callback interface with the same single default-color method shape as OnPaletteListenerGet.
 */
package com.tj.tjbase.utils.gilde.palette

interface OnPaletteListenerSetBg {
    fun callBackPalette(defaultColor : Int)
}
