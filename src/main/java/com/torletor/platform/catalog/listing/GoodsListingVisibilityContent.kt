/*
 * Wraps the state-driven listing content in a visibility-tracking provider keyed "GoodsListing",
 * so visibility inside it is tracked under that key.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.helpers.android.VisibilityTrackingProvider

import kotlin.reflect.KFunction1

internal class GoodsListingVisibilityContent(
    private val effect: KFunction1<GoodsListingEffect, Unit>,
    private val model: GoodsListingViewModel
) {
    @Composable
    fun contentDefinition() {
        // The wrapper and its content object are recreated on each recomposition. They hold no
        // state of their own.
        VisibilityTrackingProvider("GoodsListing") {
            GoodsListingContentWithState(
                effect = effect,
                model = model
            ).contentDefinition()
        }
    }
}
