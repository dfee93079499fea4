/*
 * Turns the combo carousel widget's effects into analytics calls, using the widget state for the
 * carousel id and name. The returned flow collects each incoming effect in order and sends it to a
 * handler by type. Each handler reads one state value from the states flow and does nothing when
 * its phase has no content. The output flow only carries the reset effect that follows a
 * visible-items report; every other effect produces no output.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetState
import com.torletor.platform.cms.constructor.widgets.combocarousel.analytics.toComboDetailsSource
import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.sendVisibleCombos

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * As a function type, an instance is invoked with the effect and state flows and returns its own
 * effect flow; it keeps no mutable state.
 */
class AnalyticsMiddleware(
    private val analytics: ComboAnalytics,
    private val screenContext: CmsScreenContext,
) : (Flow<CmsComboCarouselWidgetEffect>, Flow<CmsComboCarouselWidgetState>) -> Flow<CmsComboCarouselWidgetEffect> {

    override fun invoke(
        actions: Flow<CmsComboCarouselWidgetEffect>,
        states: Flow<CmsComboCarouselWidgetState>,
    ): Flow<CmsComboCarouselWidgetEffect> = flow {
        // Effects are handled one at a time, so a handler waiting on the states flow holds back
        // every later effect.
        actions.collect { action ->
            when (action) {
                is CmsComboCarouselWidgetEffect.Analytics.CarouselShown -> handleCarouselShown(states)
                is CmsComboCarouselWidgetEffect.Navigation.ShowAllClicked -> handleShowAllPressed(states)
                is CmsComboCarouselWidgetEffect.Shared -> {
                    // A null result means the shared effect was fully consumed here and nothing is
                    // emitted.
                    val action = handleSharedEffect(action.effect, states)
                    action?.let { emit(it) }
                }
                else -> Unit
            }
        }
    }

    private suspend fun handleCarouselShown(states: Flow<CmsComboCarouselWidgetState>) {
        // first() suspends until the states flow yields a value, then stops collecting it.
        val content = states.first().base.phase.getContentOrNull() ?: return
        analytics.comboCarouselShown(
            source = screenContext.toComboDetailsSource(),
            carouselId = content.relationId.toString(),
            carouselName = content.widgetName,
        )
    }

    private suspend fun handleShowAllPressed(states: Flow<CmsComboCarouselWidgetState>) {
        val content = states.first().base.phase.getContentOrNull() ?: return
        analytics.comboCarouselPressed(
            source = screenContext.toComboDetailsSource(),
            carouselId = content.relationId.toString(),
            carouselName = content.widgetName,
        )
    }

    private suspend fun handleSharedEffect(
        effect: ComboItemsEffect,
        states: Flow<CmsComboCarouselWidgetState>,
    ): CmsComboCarouselWidgetEffect? = when (effect) {
        is ComboItemsEffect.Analytics.ComboAddedToCart -> {
            handleComboAddedToCart(states, effect)
            null
        }

        is ComboItemsEffect.Analytics.SendVisibleItems -> {
            // The reset effect below is returned even when the report was skipped for lack of
            // content.
            handleSendVisibleItems(states)
            // Once reported, the visible items are reset
            CmsComboCarouselWidgetEffect.Shared(ComboItemsEffect.Analytics.ClearVisibleItems)
        }

        else -> null
    }

    /**
     * Unlike the other handlers, the source here is always COMBO_CAROUSEL rather than one derived
     * from the screen context.
     */
    private suspend fun handleComboAddedToCart(
        states: Flow<CmsComboCarouselWidgetState>,
        cart: ComboItemsEffect.Analytics.ComboAddedToCart,
    ) {
        val content = states.first().base.phase.getContentOrNull() ?: return
        analytics.comboAddToCart(
            source = AddRemoveSource.COMBO_CAROUSEL,
            carouselId = content.relationId.toString(),
            carouselName = content.widgetName,
            comboId = cart.comboId,
            comboName = cart.comboName,
            itemIds = cart.itemIds,
            quantity = cart.quantity,
            comboPrice = cart.comboPrice,
            comboFinalPrice = cart.comboFinalPrice,
            comboDiscount = cart.comboDiscount,
        )
    }

    private suspend fun handleSendVisibleItems(states: Flow<CmsComboCarouselWidgetState>) {
        // One state value supplies both the combo items and the content, so both come from the
        // same snapshot.
        val state = states.first()
        val content = state.base.phase.getContentOrNull() ?: return
        analytics.sendVisibleCombos(
            state.comboItems,
            screenContext.toComboDetailsSource(),
            content.relationId.toString(),
            content.widgetName,
        )
    }

}
