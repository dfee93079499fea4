/*
 * Holds the arguments of one AutoScrollLaunchedEffect call, covering the banner scroll state, item
 * list, interval, pager state, action and two states, and runs that call again with whichever
 * Composer invokes it.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

class BannersExternalSyntheticLambda21(
    val bannerScrollViewState: BannerScrollViewState,
    val items: List<*>,
    val interval: Long,
    val pagerState: PagerState,
    val action: Function0<*>,
    val state: State<*>,
    val otherState: State<*>,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The stored changed mask has 1 OR-ed in before it goes through updateChangedFlags, and
        // the incoming force argument is never read.
        BannersKt.AutoScrollLaunchedEffect(bannerScrollViewState, items, interval, pagerState, action, state, otherState, composer, updateChangedFlags(changed or 1))
    }
}
