/*
 * Callback interface that passes a single default color integer back to its implementer.
 */
package com.tj.tjbase.utils.gilde.palette

interface OnPaletteListenerGet {
    fun callBackPalette(defaultColor: Int)
}
