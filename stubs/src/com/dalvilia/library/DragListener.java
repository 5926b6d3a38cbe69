// Stand-in for the drag-for-more container library (package com.dalvilia.library): DragListener.
package com.dalvilia.library;

public interface DragListener {

    /** The footer was pulled past its threshold and let go. */
    void onDragEvent();
}
