/*
 * Builds CustomQtyOnboardingParams from the root's offset (x and y as floats), its size (width and
 * height as ints), a title and a text, and hands them to the listing's custom quantity onboarding
 * callback.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.listing.android.ListingViewStateWithListeners.Items

class CustomQtyOnboardingLambda2(private val items: Items) :
    Function4<Offset, IntSize, String, String, Unit> {
    override fun invoke(
        rootOffset: Offset,
        rootSize: IntSize,
        title: String,
        text: String
    ) {
        val customQtyShowOnboarding = items.productPreviewListeners.customQtyShowOnboarding
        // With no callback set, the params are never constructed and the call does nothing.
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
