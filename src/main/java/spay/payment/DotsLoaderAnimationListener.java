/*
 * Animation listener that starts the dots loader's own animation only when the attached animation
 * ends. Its start and repeat callbacks do nothing, so the dots wait for the preceding animation to
 * finish.
 */
package spay.payment;

import android.view.animation.Animation;

import androidx.annotation.NonNull;

import spay.sdk.view.SpayDotsLoaderView;

public final class DotsLoaderAnimationListener implements Animation.AnimationListener {
    @NonNull
    public final SpayDotsLoaderView dotsLoader;

    public DotsLoaderAnimationListener(@NonNull SpayDotsLoaderView dotsLoader) {
        this.dotsLoader = dotsLoader;
    }

    @Override
    public void onAnimationStart(@NonNull Animation animation) {}

    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        dotsLoader.startDotsAnimation();
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {}
}
