/*
 * Handles each copy-promo-code request by logging an analytics event with the request's type,
 * copying its promo code to the clipboard, then emitting one success effect per request.
 */
package com.lansatec.cardnumberone.middleware.bonuscards

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.torletor.platform.coupons.repository.ClipboardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class CopyPromoCodeMiddleware(
    private val clipboard: ClipboardRepository,
    private val analytics: CardNumberOneAnalytics
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(effects: Flow<CardHomeStore.Effect>, states: Flow<CardHomeStore.State>): Flow<CardHomeStore.Effect> {
        return effects
            .filterIsInstance<CardHomeStore.Effect.BonusCardsDiscountBottomSheet.CopyPromoCode>()
            .map {
                // Analytics runs before the copy, so if the copy throws, the event is already
                // logged, no success effect is emitted and the exception ends the flow.
                analytics.personalBadgePromoCodeCopied(it.type)
                clipboard.copy(it.promoCode)
                CardHomeStore.Effect.BonusCardsDiscountBottomSheet.CopyPromoCodeSuccess
            }
    }
}
