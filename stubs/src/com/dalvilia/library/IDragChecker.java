// Stand-in for the drag-for-more container library (package com.dalvilia.library): IDragChecker.
package com.dalvilia.library;

import android.view.View;

public interface IDragChecker {

    /** Whether target shows its end, so that dragging on pulls the footer out. */
    boolean canDrag(View target);
}
