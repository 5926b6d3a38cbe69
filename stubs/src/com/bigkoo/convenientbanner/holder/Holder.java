// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x): holder.Holder, one page of a banner.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /** Makes the page's view. */
    View createView(Context context);

    /** Shows data (item position of the banner's list) in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
