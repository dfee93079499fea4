/*
 * Replays MultipleBannersLoading_hFKHopI with the captured state and three Float dimensions, so
 * the multi-banner loading view can be recomposed by any Composer.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

class BannersExternalSyntheticLambda4(
    val state: State<*>,
    val dimension: Float,
    val secondDimension: Float,
    val thirdDimension: Float,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The mask is the stored changed value with bit 0 added, and force goes unused.
        val changedFlags = updateChangedFlags(changed or 1)
        BannersKt.MultipleBannersLoading_hFKHopI(state, dimension, secondDimension, thirdDimension, composer, changedFlags)
    }
}
