/*
 * Carries text, promo code and badge type for a discount bottom sheet, with a visibility flag and
 * optional snackbar text.
 */
package com.lansatec.cardnumberone.card.viewstate

import com.torletor.platform.entity.cardnumberone.BonusCards

data class BonusCardsDiscountBottomSheetViewState(
    val title: String,
    val description: String,
    val promoCode: String,
    val promoCodeTerms: String,
    val type: BonusCards.Badge.BadgeType,
    val isShow: Boolean,
    val snackBarText: String?
)
