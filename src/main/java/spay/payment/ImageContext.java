/*
 * Holds an Android Context and a Coil ImageLoader together in two final fields.
 */
package spay.payment;

import android.content.Context;

import coil.ImageLoader;

public final class ImageContext {

    public final Context context;
    public final ImageLoader imageLoader;

    public ImageContext(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }
}
