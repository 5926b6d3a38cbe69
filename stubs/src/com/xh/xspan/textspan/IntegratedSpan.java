// Stand-in for XSpanEditText (com.github.lrCzh:xspan): textspan.IntegratedSpan. A TextSpan that also
// implements this is edited as one piece: the cursor stays off its inside and one delete removes it whole.
package com.xh.xspan.textspan;

public interface IntegratedSpan {
}
