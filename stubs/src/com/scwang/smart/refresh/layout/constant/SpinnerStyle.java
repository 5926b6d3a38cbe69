// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): constant.SpinnerStyle.
package com.scwang.smart.refresh.layout.constant;

/**
 * How a header or footer moves while the content is pulled. Translate: it moves together with the content.
 */
public class SpinnerStyle {

    public static final SpinnerStyle Translate = new SpinnerStyle(0);

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
