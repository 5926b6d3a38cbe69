// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt: an activity or fragment
// that gives its own design size (in dp, against the screen width or height) for AutoSize scaling.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
