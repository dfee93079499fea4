/*
 * Loads drawables from the URLs one after another with Coil and keeps at most five successful
 * results. Failed requests are skipped. It then publishes the list and rewinds the position to the
 * first image.
 */
package com.torletor.platform.main.android.ui.floatingaction

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

internal suspend fun updateReviewableImages(
    imageUrls: List<String>,
    context: Context,
    imageLoader: ImageLoader,
    images: MutableState<List<Drawable>>,
    imagePosition: MutableIntState
) {
    // At most five images are loaded
    val newItems = buildList {
        for (url in imageUrls) {
            // The size check comes before each request, so no request is made once five images
            // load. Failures don't count toward the five, so later URLs can fill the slots.
            if (size >= 5) {
                break
            }
            val result = imageLoader.execute(ImageRequest.Builder(context).data(url).build())
            if (result is SuccessResult) {
                add(result.drawable)
            }
        }
    }
    images.value = newItems
    // The position is reset because an old index could exceed the size of the new list.
    imagePosition.intValue = 0
}
