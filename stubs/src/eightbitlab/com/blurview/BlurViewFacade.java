/*
 * Stand-in for BlurView's eightbitlab.com.blurview.BlurViewFacade: the settings of a set-up
 * BlurView.
 */
package eightbitlab.com.blurview;

public interface BlurViewFacade {

    BlurViewFacade setBlurRadius(float radius);
}
