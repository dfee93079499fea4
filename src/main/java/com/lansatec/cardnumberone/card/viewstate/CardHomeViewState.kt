/*
 * Bundles every sub-state of the card home screen, plus screen-wide flags, into one value that a
 * view renders as a whole.
 */
package com.lansatec.cardnumberone.card.viewstate

import com.torletor.platform.application.type.brand.CardOneBrandConfig

/**
 * Unlike its sub-states, this class keeps default identity equality, so two instances with
 * identical fields still compare unequal.
 */
class CardHomeViewState(
    val expCard1Datamatrix: Boolean,
    val cardOneBrandConfig: CardOneBrandConfig,
    val titleRes: Int,
    val isAuthorized: Boolean,
    val isLoading: Boolean,
    val bonusesViewState: LoyaltyProfileViewState,
    val bonusCardsViewState: BonusCardsViewState,
    val achievementsViewState: AchievementsViewState,
    val subscriptionsViewState: SubscriptionsViewState,
    val clubsViewState: ClubsViewState,
    val barClubBottomSheetViewState: BarClubBottomSheetViewState,
    val bonusCardsDiscountBottomSheetViewState: BonusCardsDiscountBottomSheetViewState,
    val sbpViewState: SbpViewState?,
    val fullScreenErrorViewState: FullScreenErrorViewState?,
    val isContentBlocked: Boolean,
    val isLoyaltyProgramMember: Boolean?,
    val allBlocksIsInErrorState: Boolean,
    val isCommonLoadForAllBlocksFromErrorState: Boolean,
    val needScrollToTop: Boolean
)
