// Stand-in for XSpanEditText (com.github.lrCzh:xspan): textspan.TextSpan, a piece of text put into an
// XSpanEditText with its own look; it stays attached to its text as a span.
package com.xh.xspan.textspan;

import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;

public abstract class TextSpan implements Parcelable {

    /** The text shown. */
    public abstract String displayText();

    /** The span (e.g. a colour) the text is shown with. */
    public abstract Parcelable displaySpan();

    /** displayText with displaySpan and this span over all of it. */
    public SpannableString getDisplaySpannableString() {
        SpannableString text = new SpannableString(displayText());
        text.setSpan(displaySpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(this, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
