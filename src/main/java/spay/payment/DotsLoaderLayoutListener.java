/*
 * Global layout listener that starts the dots animation on the first layout pass and then
 * unregisters itself.
 */
package spay.payment;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import spay.sdk.view.SpayDotsLoaderView;

public final class DotsLoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @NonNull
    public final SpayDotsLoaderView dotsLoader;
    @NonNull
    public final SpayDotsLoaderView dotsParent;

    public DotsLoaderLayoutListener(@NonNull SpayDotsLoaderView dotsLoader, @NonNull SpayDotsLoaderView dotsParent) {
        this.dotsLoader = dotsLoader;
        this.dotsParent = dotsParent;
    }

    @Override
    public void onGlobalLayout() {
        dotsLoader.startDotsAnimation();
        // Removing itself stops a restart on every later layout pass. The removal only works if
        // this listener was registered on dotsParent's observer.
        dotsParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
