/*
 * Re-runs InShopOnboardingHost with the arguments captured at the earlier composition, in the same
 * order. The stored change flags are passed with bit 0 set to force execution.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cms.constructor.core.android.bounds.CmsBounds
import com.torletor.platform.main.home.HomeViewState

private class InShopOnboardingHostCall(
    private val onboardingState: HomeViewState.InShopOnBoardingViewState,
    private val onEffect: (MainScreenEffect) -> Unit,
    private val shadowVisible: State<Boolean>,
    private val alphaForHole: State<Float>,
    private val bounds: CmsBounds,
    private val arrowVisible: State<Boolean>,
    private val listState: LazyListState,
    private val listFirstOffsetPx: Int?,
    private val searchImeVisibleHeightState: MutableFloatState,
    private val searchImeBottomOffsetState: MutableFloatState,
    private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val effectiveChanged = updateChangedFlags(changedFlags or 0b0001)
        InShopOnboardingHost(
            onboardingState,
            onEffect,
            shadowVisible,
            alphaForHole,
            bounds,
            arrowVisible,
            listState,
            listFirstOffsetPx,
            searchImeVisibleHeightState,
            searchImeBottomOffsetState,
            composer,
            effectiveChanged,
        )
    }
}
