/*
 * Turns combo listing effects into analytics calls, emitting only the follow-up effects it builds,
 * since transform forwards nothing by itself. A resolved payload logs a list view using the screen
 * arguments' source and the carousel data carried by the effect. Shared item effects are handled
 * against a state snapshot: an add-to-cart logs with the current carousel, and a visible-items
 * report logs the current combo items and then emits a shared clear effect. All other effects
 * produce no output from this middleware.
 */
package com.torletor.platform.combo.combolisting.mvi.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.combo.analytics.ComboDetailsSource
import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect
import com.torletor.platform.combo.combolisting.mvi.ComboListingState
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.sendVisibleCombos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Implements a function from the effect and state streams to a stream of new effects, so it can be
 * used wherever that function type is expected.
 */
internal class AnalyticsMiddleware(
    private val analytics: ComboAnalytics,
    private val arguments: ComboListingArguments
) : (Flow<ComboListingEffect>, Flow<ComboListingState>) -> Flow<ComboListingEffect> {

    override fun invoke(
        effects: Flow<ComboListingEffect>,
        states: Flow<ComboListingState>,
    ): Flow<ComboListingEffect> =
        effects.transform { effect ->
                when (effect) {
                    is ComboListingEffect.PayloadResolved -> {
                        analytics.viewComboList(
                            source = arguments.source,
                            carouselId = effect.comboCarouselId,
                            carouselName = effect.comboCarouselName,
                        )
                    }

                    is ComboListingEffect.Shared -> {
                        // Only shared effects need state; PayloadResolved takes its carousel data
                        // from the effect itself.
                        val nextEffect = effect.effect.handleSharedEffect(states)
                        // A null result means the shared effect needs no follow-up.
                        if (nextEffect != null) {
                            emit(nextEffect)
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

    private suspend fun ComboItemsEffect.handleSharedEffect(
        states: Flow<ComboListingState>,
    ): ComboListingEffect? {
        // first() collects a single state per shared effect; if the state flow never emits,
        // handling of this effect suspends.
        val currentState = states.first()
        when (this) {
            is ComboItemsEffect.Analytics.ComboAddedToCart -> {
                analytics.comboAddToCart(
                    source = AddRemoveSource.COMBO_LISTING,
                    carouselId = currentState.comboCarouselId,
                    carouselName = currentState.comboCarouselName,
                    comboId = comboId,
                    comboName = comboName,
                    itemIds = itemIds,
                    quantity = quantity,
                    comboPrice = comboPrice,
                    comboFinalPrice = comboFinalPrice,
                    comboDiscount = comboDiscount
                )
            }

            is ComboItemsEffect.Analytics.SendVisibleItems -> {
                analytics.sendVisibleCombos(
                    comboItems = currentState.comboItems,
                    source = ComboDetailsSource.COMBO_LISTING,
                    comboCarouselId = currentState.comboCarouselId,
                    comboCarouselName = currentState.comboCarouselName,
                )
                // Returned so that invoke emits a clear request right after the visible combos are
                // reported.
                return ComboListingEffect.Shared(ComboItemsEffect.Analytics.ClearVisibleItems)
            }

            else -> {
                // do nothing
            }
        }
        // Reached for add-to-cart and any other shared effect, none of which yields a follow-up.
        return null
    }
}
