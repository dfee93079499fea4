/*
 * Maps the bonus cards discount bottom sheet state to its view state, taking the texts from the
 * badge data and the snackbar from the promo-code copy flag.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.card.viewstate.BonusCardsDiscountBottomSheetViewState
import com.lansatec.cardnumberone.substates.BonusCardsDiscountBottomSheetState
import com.torletor.platform.entity.cardnumberone.BonusCards

class BonusCardsDiscountBottomSheetViewStateMapper(
    private val context: Context
) : Mapper<BonusCardsDiscountBottomSheetState, BonusCardsDiscountBottomSheetViewState> {

    /**
     * Without badgeData every text field becomes an empty string and the type defaults to
     * EMPLOYEE; the snackbar text is set only after a promo code copy, as decided by
     * mapBonusCardsDiscountSnackbar.
     */
    override fun invoke(state: BonusCardsDiscountBottomSheetState): BonusCardsDiscountBottomSheetViewState {
        return BonusCardsDiscountBottomSheetViewState(
            title = state.badgeData?.title.orEmpty(),
            description = state.badgeData?.description.orEmpty(),
            promoCode = state.badgeData?.promoCode.orEmpty(),
            promoCodeTerms = state.badgeData?.promoCodeTerms.orEmpty(),
            type = state.badgeData?.type ?: BonusCards.Badge.BadgeType.EMPLOYEE,
            isShow = state.isShow,
            snackBarText = mapBonusCardsDiscountSnackbar(context, state)?.text
        )
    }
}
