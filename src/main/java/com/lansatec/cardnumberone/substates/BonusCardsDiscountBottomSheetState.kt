/*
 * Immutable state for a discount bottom sheet; a default instance is hidden, with no badge data.
 */
package com.lansatec.cardnumberone.substates

import com.torletor.platform.entity.cardnumberone.BonusCards

data class BonusCardsDiscountBottomSheetState(
    val badgeData: BonusCards.Badge? = null,
    val isShow: Boolean = false,
    val promoCodeWasCopied: Boolean = false
)
