// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat 1.x/2.x): enums.SidePattern.
package com.lzf.easyfloat.enums;

/**
 * Where a float goes when a drag ends: DEFAULT stays where it was dropped, LEFT moves to the left edge.
 */
public enum SidePattern {
    DEFAULT, LEFT
}
