// Stand-in for Umeng QuickTracking's com.quick.qt.analytics.timeevent.BGDurationMode
// (how timed events count time spent in the background). Only the value the project uses.
package com.quick.qt.analytics.timeevent;

public enum BGDurationMode {
    Automatic
}
