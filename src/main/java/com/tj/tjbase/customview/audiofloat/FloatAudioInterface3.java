/*
 * Contract for a per-activity floating audio widget: create it, then show, hide, dismiss or query
 * its visibility.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

public interface FloatAudioInterface3 {
    void createFloat(AppCompatActivity activity);

    void showFloat(Activity activity);

    void hideFloat(Activity activity);

    void dismissFloat(Activity activity);

    boolean isShow(Activity activity);
}
