/*
 * Discount badge tap: it reports the tapped badge type to analytics, then asks the store to show
 * the bonus cards discount sheet; the sheet effect does not carry the type.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.platform.entity.cardnumberone.BonusCards

class TopSectionLambda6(private val onEvent: (CardHomeStore.Effect) -> Unit) :
    Function1<BonusCards.Badge.BadgeType, Unit> {
    override fun invoke(discountType: BonusCards.Badge.BadgeType): Unit = onEvent
        .invoke(CardHomeStore.Effect.Analytics.BonusCardsDiscountClicked(discountType))
        .run { onEvent.invoke(CardHomeStore.Effect.BonusCardsDiscountBottomSheet.Show) }
}
