/*
 * Handles a recognized voice phrase: it always clears the voice flag, then, for non-blank text
 * only, logs a completed voice search and navigates to AI search with that text.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import kotlin.text.isBlank

internal class VoiceSearchResultHandler(
    private val state: MutableState<Boolean>,
    private val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(result: String) {
        state.value = false
        // Blank or whitespace-only results, such as "  ", close voice input without sending
        // analytics or navigating.
        if (result.isBlank()) return
        onEffect(
            GoodsListingEffect.VoiceSearchAnalytics.Completed(
                userSearchRequest = result,
            )
        )
        onEffect(
            GoodsListingEffect.Navigation.ToSearch(
                searchText = result,
                isAiSearch = true
            )
        )
    }
}
