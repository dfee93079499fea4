/*
 * Holds every argument of one DrawBanners call so the Compose runtime can rerun that call when its
 * scope is invalidated. invoke ignores the incoming changed value and replays the captured
 * arguments with the captured flags.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

// Restarts DrawBanners on recomposition.
class BannersKtExternalSyntheticLambda1(
    private val state: BannerViewState,
    private val enabled: Boolean,
    private val loadingType: BannerLoadingType,
    private val topInsetState: State<*>?,
    private val scrollViewState: BannerScrollViewState,
    private val lazyListState: LazyListState?,
    private val onScrolled: () -> Unit,
    private val onBannerShown: Function3<*, *, *, *>,
    private val onBannerClick: (BannerViewState.Banner, Int) -> Unit,
    private val extraContent: Function2<*, *, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the low bit of the captured flags before updateChangedFlags, so DrawBanners runs as
        // a forced recomposition; defaultFlags is passed through untouched.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        DrawBanners(
            state, enabled, loadingType, topInsetState, scrollViewState, lazyListState, onScrolled,
            onBannerShown, onBannerClick, extraContent, composer, updatedFlags, defaultFlags
        )
    }
}
