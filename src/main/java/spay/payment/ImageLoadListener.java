/*
 * Links an image load to a shimmer placeholder. When the request starts, the shimmer layout is
 * shown and its animation started. When the request ends, the shimmer is stopped and hidden and
 * the image view is shown. On failure the error is logged and the image view shows the given
 * fallback drawable instead of a loaded image.
 */
package spay.payment;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import com.facebook.shimmer.ShimmerDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ImageLoadListener implements ImageRequest.Listener {

    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView imageView;
    public final Drawable placeholder;

    public ImageLoadListener(ShimmerFrameLayout shimmerFrameLayout, ImageView imageView, Drawable placeholder) {
        this.shimmerLayout = shimmerFrameLayout;
        this.imageView = imageView;
        this.placeholder = placeholder;
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onError(ImageRequest request, ErrorResult result) {
        request.getClass();
        // The throwable is logged before any view changes, so a failed load is recorded even
        // though the user only sees the fallback.
        Logger2.log(null, result.throwable, 3, "IMAGE REQUEST LISTENER EXCEPTION", 1);
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        shimmerLayout.stopShimmer();
        // GONE, so the shimmer gives its space back to the image.
        shimmerLayout.setVisibility(View.GONE);

        // The fallback drawable replaces the image view's content, and the view is then made
        // visible just as on success.
        Drawable placeholder = this.placeholder;
        ImageView imageView = this.imageView;
        imageView.setImageDrawable(placeholder);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onStart(ImageRequest request) {
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        // The animator is reached directly rather than through startShimmer. It starts only when
        // it exists, is not already running and the drawable has a callback to a view, so repeated
        // starts do not restart the animation.
        ShimmerDrawable shimmerDrawable = shimmerLayout.mShimmerDrawable;
        ValueAnimator valueAnimator = shimmerDrawable.mValueAnimator;
        if (valueAnimator != null && !valueAnimator.isStarted() && shimmerDrawable.getCallback() != null) {
            shimmerDrawable.mValueAnimator.start();
        }
        // Visibility is set even when the animator was not started.
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        request.getClass();
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        shimmerLayout.stopShimmer();
        // Success matches the error path, except that the loaded image is kept rather than
        // replaced.
        shimmerLayout.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
    }

}
