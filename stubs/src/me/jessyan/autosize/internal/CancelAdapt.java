// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt: an activity or fragment
// that implements it keeps the system's screen density (no AutoSize scaling).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
