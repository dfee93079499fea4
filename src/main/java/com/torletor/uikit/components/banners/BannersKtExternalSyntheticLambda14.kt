/*
 * Holds every argument of one DrawLoadedContent call so the Compose runtime can rerun it with the
 * same values when its scope is invalidated. The changed value passed to invoke is not used.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

// Restarts DrawLoadedContent on recomposition.
class BannersKtExternalSyntheticLambda14(
    private val viewState: State<*>,
    private val padding: BannerVerticalPadding,
    private val banners: List<BannerViewState.Banner>,
    private val scrollViewState: BannerScrollViewState,
    private val scrollState: ScrollState,
    private val lazyListState: LazyListState?,
    private val key: Any?,
    private val topInsetState: State<*>?,
    private val topOffset: Int,
    private val onBannerClick: (BannerViewState.Banner, Int) -> Unit,
    private val overlayContent: Function2<*, *, *>,
    private val onScrolled: () -> Unit,
    private val onBannerShown: Function3<*, *, *, *>,
    private val onImageState: Function1<*, *>,
    private val changedFlags: Int,
    private val changedFlagsExtra: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets its low bit set, which marks the rerun as forced. The
        // second is passed through updateChangedFlags as captured.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        val updatedFlagsExtra = updateChangedFlags(changedFlagsExtra)
        // Both flag words are recomputed on each invoke from the captured values, never from the
        // incoming changed value.
        DrawLoadedContent(
            viewState, padding, banners, scrollViewState, scrollState, lazyListState, key, topInsetState,
            topOffset, onBannerClick, overlayContent, onScrolled, onBannerShown, onImageState,
            composer, updatedFlags, updatedFlagsExtra
        )
    }
}
