/*
 * Turns the personal promo widget's analytics side effects into calls on the widget analytics
 * tracker. It filters the wish stream to Analytics effects and sends each kind to one tracker
 * method. Every report reads the block source from the current screen context at the moment of the
 * call. Because of flatMapLatest, a new analytics effect cancels the inner flow left by the
 * previous one. Only the block-shown case keeps an inner flow running, while it waits for the
 * first state.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetState
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.personalPromoBlockSource
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Implemented as a function from a wish flow and a state flow to an effect flow. It holds no state
 * beyond its two collaborators.
 */
internal class AnalyticsMiddleware(
    private val widgetAnalytics: CmsPersonalPromoWidgetAnalytics,
    private val screenContextProvider: CmsScreenContextProvider,
) : (Flow<Any>, Flow<Any>) -> Flow<CmsPersonalPromoWidgetEffect> {

    /**
     * Each branch makes its tracking call inside the flatMapLatest lambda and then returns a flow.
     * Every branch returns a flow that emits nothing, so this middleware never produces effects,
     * only tracking calls.
     */
    override fun invoke(wish: Flow<Any>, states: Flow<Any>): Flow<CmsPersonalPromoWidgetEffect> =
        wish
            .filterIsInstance<CmsPersonalPromoWidgetEffect.Analytics>()
            .flatMapLatest { sideEffect ->
                when (sideEffect) {
                    CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoAllPressed -> {
                        widgetAnalytics.personalPromoAllPressed(
                            screenContextProvider.current.personalPromoBlockSource(),
                        )
                        // emptyFlow completes at once, so this branch leaves no pending work.
                        emptyFlow()
                    }
                    // Block view is reported once, using the first available state
                    CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoShown ->
                        states.take(1).flatMapLatest { state ->
                            flow<CmsPersonalPromoWidgetEffect> {
                                (state as CmsPersonalPromoWidgetState).base.phase.getContentOrNull()?.let {
                                    // The view is reported only when the first state's phase holds
                                    // content; otherwise the inner flow completes without
                                    // reporting. The states flow must carry
                                    // CmsPersonalPromoWidgetState, or the cast throws. enable is
                                    // true only when every promo is enabled, and an empty promo
                                    // list also gives true.
                                    widgetAnalytics.personalPromoBlockView(
                                        source = screenContextProvider.current.personalPromoBlockSource(),
                                        enable = it.promo.all { promo -> promo.promo.enabled }
                                    )
                                }
                            }
                        }
                    is CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoCarouselChipPressed -> {
                        // The source is read once and shared by both tab branches.
                        val source = screenContextProvider.current.personalPromoBlockSource()
                        // Delivery chips report the delivery tab press, and PickupOrShop chips
                        // report the pickup tab press.
                        when (sideEffect.type) {
                            is PersonalPromoReceiveMethodType.Delivery -> widgetAnalytics.pOfferDeliveryTabPressed(
                                source = source,
                            )
                            is PersonalPromoReceiveMethodType.PickupOrShop -> widgetAnalytics.pOfferPickupTabPressed(
                                source = source,
                            )
                        }
                        emptyFlow()
                    }
                    is CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoItemShown -> {
                        // The position is 1-based: index 0 is reported as position 1, and index 4
                        // as 5.
                        widgetAnalytics.personalPromoItemShown(
                            source = screenContextProvider.current.personalPromoBlockSource(),
                            promoId = sideEffect.id,
                            promoName = sideEffect.title,
                            promoPosition = sideEffect.index.plus(other = 1),
                            promoOfferType = sideEffect.offerType.analyticsName(),
                        )
                        emptyFlow()
                    }
                    is CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoPressed -> {
                        // Uses the same fields and numbering as the item-shown event, so a view
                        // and a press of one promo report the same position.
                        widgetAnalytics.personalPromoPressed(
                            source = screenContextProvider.current.personalPromoBlockSource(),
                            promoId = sideEffect.id,
                            promoName = sideEffect.title,
                            promoPosition = sideEffect.index.plus(other = 1),
                            promoOfferType = sideEffect.offerType.analyticsName(),
                        )
                        emptyFlow()
                    }
                    CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoSwipe -> {
                        // A swipe reports only the block source, with no promo details.
                        widgetAnalytics.personalPromoSwipe(
                            source = screenContextProvider.current.personalPromoBlockSource(),
                        )
                        emptyFlow()
                    }
                }
            }
}
