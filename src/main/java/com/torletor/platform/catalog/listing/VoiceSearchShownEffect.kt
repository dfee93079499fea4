/*
 * Runs as a suspend block given a coroutine scope, and emits the voice search Shown analytics
 * effect only when app bar icons and AI search are both enabled.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import kotlinx.coroutines.CoroutineScope

// Sends the "voice search shown" analytics event once per screen.
internal class VoiceSearchShownEffect(
    private val viewState: GoodsListingViewState,
    private val voiceSearchShownSent: MutableState<Boolean>,
    private val effect: (GoodsListingEffect) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (
            viewState.needShowIconsInAppBar &&
            viewState.isCatalogAiSearchEnabled
        ) {
            // The caller-owned flag is set before sending, so a repeated run sees true and skips;
            // while either view state flag is false, nothing is sent and the flag stays unchanged.
            if (!voiceSearchShownSent.value) {
                voiceSearchShownSent.value = true
                effect(GoodsListingEffect.VoiceSearchAnalytics.Shown())
            }
        }
    }
}
