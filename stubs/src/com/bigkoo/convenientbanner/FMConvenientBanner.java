// Stand-in for FMConvenientBanner, the ConvenientBanner (com.bigkoo:convenientbanner 2.x) variant three of the
// project's banner rows are bound to; it is used with ConvenientBanner's own members only.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

public class FMConvenientBanner<T> extends ConvenientBanner<T> {

    public FMConvenientBanner(Context context) {
        super(context);
    }

    public FMConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
