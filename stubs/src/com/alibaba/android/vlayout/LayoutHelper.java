// Stand-in for vlayout (com.alibaba.android:vlayout): LayoutHelper, how a DelegateAdapter's sub-adapter lays
// out its items. The stand-in's VirtualLayoutManager lays all items out in one column, the
// LinearLayoutHelper way, which is the only one the project uses.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
