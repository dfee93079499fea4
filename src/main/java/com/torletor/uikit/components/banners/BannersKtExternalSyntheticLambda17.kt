/*
 * Reruns CurrentPageLaunchedEffect with the captured pager state, banners, shown callback and
 * fraction reader, and sets the low flag bit to force the call. The fraction is passed as a
 * function, so the callee reads it when needed.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BannersKtExternalSyntheticLambda17(
    private val pagerState: PagerState,
    private val banners: List<BannerViewState.Banner>,
    private val onBannerShown: Function3<*, *, *, *>,
    private val visibleFraction: () -> Float,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        CurrentPageLaunchedEffect(pagerState, banners, onBannerShown, visibleFraction, composer, updatedFlags)
    }
}
