// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat 1.x/2.x): interfaces.OnInvokeView.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    /** Called once with the float's view, after its layout is inflated. */
    void invoke(View view);
}
