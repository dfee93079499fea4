/*
 * Lists what the order status visual area can show: a drawable, an animation, an image loaded by
 * URL, an error with a title and subtitle, or nothing.
 */
package com.torletor.platform.orderstatus

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import com.icemobile.lenta.prod.R

@Immutable
sealed class StatusVisuals {
    data class Image(@DrawableRes val imageRes: Int) : StatusVisuals()
    data class Animation(val animationType: StatusAnimationType) : StatusVisuals()
    data class AsyncImage(val imageUrl: String) : StatusVisuals()
    /**
     * If no image is given, a default drawable resource is used.
     */
    data class LoadingImageError(
        val title: String,
        val subtitle: String,
        @DrawableRes
        val image: Int = R.drawable.lp_core_uikit_ic_scan_24,
    ) : StatusVisuals()

    data object Empty : StatusVisuals()
}
