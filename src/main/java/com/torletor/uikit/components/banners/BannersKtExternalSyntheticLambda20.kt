/*
 * Reruns AutoScrollLaunchedEffect whenever Compose restarts its scope, with the captured scroll
 * state, banners, interval, pager state, callback and two State values. The captured flags get
 * their low bit set before updateChangedFlags so the call is forced. The changed value given to
 * invoke is not read.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

class BannersKtExternalSyntheticLambda20(
    private val scrollViewState: BannerScrollViewState,
    private val banners: List<BannerViewState.Banner>,
    private val interval: Long,
    private val pagerState: PagerState,
    private val onScrolled: () -> Unit,
    private val firstState: State<*>,
    private val secondState: State<*>,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        AutoScrollLaunchedEffect(
            scrollViewState, banners, interval, pagerState, onScrolled, firstState, secondState,
            composer, updatedFlags
        )
    }
}
