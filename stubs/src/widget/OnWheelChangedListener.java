// Stand-in for android-wheel (package widget): OnWheelChangedListener.
package widget;

public interface OnWheelChangedListener {

    /** The wheel's current item changed from oldValue to newValue. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
