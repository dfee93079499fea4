/*
 * Turns a measured root position and size plus an onboarding title and text into
 * CustomQtyOnboardingParams and passes them to the custom quantity onboarding listener of the
 * listing items.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.listing.android.ListingViewStateWithListeners.Items

class CustomQtyOnboardingLambda(private val items: Items) :
    Function4<Offset, IntSize, String, String, Unit> {
    override fun invoke(
        rootOffset: Offset,
        rootSize: IntSize,
        title: String,
        text: String
    ) {
        val customQtyShowOnboarding = items.productPreviewListeners.customQtyShowOnboarding
        // The listener is nullable; when it is absent, the safe call skips building the params, so
        // nothing happens.
        customQtyShowOnboarding?.invoke(
            CustomQtyOnboardingParams(
                rootOffset.x,
                rootOffset.y,
                rootSize.width,
                rootSize.height,
                title,
                text))
    }
}
