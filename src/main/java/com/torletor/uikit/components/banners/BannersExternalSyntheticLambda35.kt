/*
 * Replays a BannersLoadingState_TN_CM5M call with its state, vertical padding, loading type and
 * dimension, so the loading view can be recomposed with a given Composer.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

class BannersExternalSyntheticLambda35(
    val state: State<*>,
    val bannerVerticalPadding: BannerVerticalPadding,
    val bannerLoadingType: BannerLoadingType,
    val dimension: Float,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        val changedFlags = updateChangedFlags(changed or 1)
        // The defaults value is passed through unchanged after the mask, while changed gets bit 0
        // set before updateChangedFlags.
        BannersKt.BannersLoadingState_TN_CM5M(state, bannerVerticalPadding, bannerLoadingType, dimension, composer, changedFlags, defaults)
    }
}
