/*
 * Pure function from an effect and the current state to the next state. Structure effects set the
 * title, carousel fields and loading or error flags. Shared effects go to ComboItemsReducer, while
 * the first-page error is tracked here. Navigation effects pass the state through unchanged.
 */
package com.torletor.platform.combo.combolisting.mvi

import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.ComboItemsReducer

internal class ComboListingReducer {
    operator fun invoke(effect: ComboListingEffect, state: ComboListingState): ComboListingState {
        val items = state.comboItems
        return when (effect) {
            // Structure loading is shown only while the items payload is unresolved, so a Started
            // after resolution shows no spinner; earlier errors are cleared.
            ComboListingEffect.Started -> state.copy(
                structureLoading = !items.isPayloadResolved,
                structureError = null,
                firstPageError = null,
            )

            is ComboListingEffect.PayloadResolved -> state.copy(
                title = effect.title,
                comboCarouselId = effect.comboCarouselId,
                comboCarouselName = effect.comboCarouselName,
                structureLoading = false,
                structureError = null,
                firstPageError = null,
            )

            // An empty payload still marks the items as resolved, so a later Started does not turn
            // structure loading back on.
            ComboListingEffect.PayloadEmpty -> state.copy(
                comboItems = items.copy(
                    isPayloadResolved = true,
                ),
                structureLoading = false,
                structureError = null,
                firstPageError = null,
            )

            is ComboListingEffect.StructureLoadFailed -> state.copy(
                structureLoading = false,
                structureError = effect.error,
                firstPageError = null,
            )

            is ComboListingEffect.Shared -> {
                val comboItems = ComboItemsReducer(effect.effect, items)
                // Only a failure of the first page is kept; a fresh first-page request or a loaded page clears it.
                val firstPageError = when (val shared = effect.effect) {
                    is ComboItemsEffect.Pagination.PageRequestStarted -> {
                        // A retried first-page request keeps the old error; for example,
                        // firstPage=true with fromRetry=true leaves it until PageLoaded clears it
                        // or PageFailed replaces it.
                        if (shared.firstPage && !shared.fromRetry) {
                            null
                        } else {
                            state.firstPageError
                        }
                    }

                    is ComboItemsEffect.Pagination.PageLoaded -> null

                    is ComboItemsEffect.Pagination.PageFailed -> {
                        // A failure on any page other than the first clears the first-page error
                        // instead of keeping it.
                        if (shared.firstPage) shared.error else null
                    }

                    else -> state.firstPageError
                }

                // Items and the first-page error are updated together in a single copy.
                state.copy(comboItems = comboItems, firstPageError = firstPageError)
            }

            is ComboListingEffect.Navigation -> state
        }
    }
}
