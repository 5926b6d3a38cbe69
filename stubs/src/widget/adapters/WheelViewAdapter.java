// Stand-in for android-wheel (package widget): adapters.WheelViewAdapter, the items of a WheelView.
package widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index. */
    View getItem(int index, View convertView, ViewGroup parent);
}
