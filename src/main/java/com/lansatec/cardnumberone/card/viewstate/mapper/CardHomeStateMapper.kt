/*
 * Builds the whole card home screen's view state from one store state. Each section of the state
 * goes to its own sub-mapper, and those mappers are created once in the constructor with the
 * shared context, error formatter and brand config. The results are then combined with screen-wide
 * flags that are worked out here. The bar club sheet and the full-screen error are assembled
 * inline rather than by a dedicated mapper.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.BarClubBottomSheetViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.lansatec.cardnumberone.card.viewstate.FullScreenErrorViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.CardOneBrandConfig
import com.torletor.platform.application.type.brand.LoyaltyCardScreenTitle
import com.torletor.platform.application.type.runtime.BrandConfigProvider

/**
 * Acts as a plain function from store state to view state, so callers invoke the instance directly
 * with a state.
 */
class CardHomeStateMapper(
    context: Context,
    private val errorMapper: CardOneErrorTextFormatter,
    brandConfigProvider: BrandConfigProvider
) : (CardHomeStore.State) -> CardHomeViewState {

    /**
     * The brand config is read from the provider only once, here. Every view state from this
     * instance therefore uses the same config, both for the title choice and for what the
     * sub-mappers were given.
     */
    private val cardOneBrandConfig: CardOneBrandConfig = brandConfigProvider.cardOne()

    private val bonusCardsMapper = BonusCardsViewStateMapper(
        context,
        cardOneBrandConfig
    )
    private val loyaltyProfileMapper = LoyaltyProfileViewStateMapper(
        context,
        errorMapper,
        cardOneBrandConfig,
        brandConfigProvider.loyalty().bonusBalanceSubtitlePolicy
    )
    private val achievementsMapper =
        AchievementsViewStateMapper(context, errorMapper, brandConfigProvider)
    private val sbpViewStateMapper = SbpViewStateMapper(context)

    private val clubsViewStateMapper = ClubsViewStateMapper(context, errorMapper)
    private val subscriptionsViewStateMapper = SubscriptionsViewStateMapper(context, errorMapper)

    private val barClubBottomSheetViewStateMapper = BarClubBottomSheetViewStateMapper(errorMapper)
    private val bonusCardsDiscountViewStateMapper = BonusCardsDiscountBottomSheetViewStateMapper(
        context
    )

    /**
     * Section view states are computed first, then combined with flags derived here from the
     * fetch, loyalty, achievements and clubs substates.
     */
    override fun invoke(state: CardHomeStore.State): CardHomeViewState {
        val achievementsState = state.achievementsState
        val fetchedResults = state.fetchedResults
        val loyaltyProfileState = state.loyaltyProfileState

        val bonusCardsViewState = bonusCardsMapper(state)
        val profileViewState = loyaltyProfileMapper(state)
        val achievementsViewState = achievementsMapper(state)

        val clubsState = state.clubsState
        val clubsViewState = clubsViewStateMapper(clubsState)
        val subscriptionsViewState = subscriptionsViewStateMapper(state.subscriptionsState)

        val sbpViewState = sbpViewStateMapper(state)

        val barClubBottomSheetState = state.barClubBottomSheetState
        // The snackbar text is null when the helper returns no snackbar. The sheet's visibility,
        // loading and analytics values pass straight through from the substate.
        val barClubBottomSheetViewState = BarClubBottomSheetViewState(
            mapBarClubBottomSheetSnackbar(
                barClubBottomSheetViewStateMapper.errorMapper,
                barClubBottomSheetState
            )?.text,
            barClubBottomSheetState.isShow,
            barClubBottomSheetState.isLoading,
            barClubBottomSheetState.onResumeAnalytics
        )
        val bonusCardsDiscountBottomSheetViewState =
            bonusCardsDiscountViewStateMapper(state.bonusCardsDiscountBottomSheetState)

        val fullScreenError = state.fullScreenError
        val fullScreenErrorViewState: FullScreenErrorViewState?
        if (state.shownFullScreenError && fullScreenError != null) {
            // The error screen shows loading only while a fetch started from the error is still
            // incomplete. For example, startedFromError true with one block unfetched gives
            // isLoading true.
            val showLoyaltyCards =
                fetchedResults.startedFromError && !fetchedResults.isAllFetched()
            fullScreenErrorViewState = FullScreenErrorViewState(
                error = fullScreenError,
                errorTitle = errorMapper.getFullscreenErrorTitle(fullScreenError),
                errorSubTitle = errorMapper.getFullscreenErrorSubtitle(fullScreenError),
                isLoading = showLoyaltyCards
            )
        } else {
            fullScreenErrorViewState = null
        }
        // isLoading is never true for a signed-out user. allBlocksIsInErrorState treats
        // achievements as missing when achievements, their categories, or the category list is
        // null or empty, because isEmpty() != false is true for both null and true. For example,
        // null bonuses, null stamps, empty categories and null clubs gives true.
        // isCommonLoadForAllBlocksFromErrorState is true if any one of the three blocks reports a
        // common load.
        return CardHomeViewState(
            expCard1Datamatrix = state.toggles.expCard1Datamatrix,
            cardOneBrandConfig = cardOneBrandConfig,
            titleRes = when (cardOneBrandConfig.screenTitle) {
                LoyaltyCardScreenTitle.FULL -> R.string.card_number_one_title
                LoyaltyCardScreenTitle.SHORT -> R.string.card_number_one_title_short
            },
            isAuthorized = state.isAuthorized,
            isLoading = state.isAuthorized && !fetchedResults.isAllFetched(),
            bonusesViewState = profileViewState,
            bonusCardsViewState = bonusCardsViewState,
            achievementsViewState = achievementsViewState,
            subscriptionsViewState = subscriptionsViewState,
            clubsViewState = clubsViewState,
            barClubBottomSheetViewState = barClubBottomSheetViewState,
            bonusCardsDiscountBottomSheetViewState = bonusCardsDiscountBottomSheetViewState,
            sbpViewState = sbpViewState,
            fullScreenErrorViewState = fullScreenErrorViewState,
            isContentBlocked = state.isContentBlocked,
            isLoyaltyProgramMember = loyaltyProfileState.loyaltyParams?.isNewLoyaltyProgramMember,
            allBlocksIsInErrorState = loyaltyProfileState.bonuses == null &&
                loyaltyProfileState.stamps == null &&
                (achievementsState.achievements?.categories?.isEmpty() != false) &&
                clubsState.clubs == null,
            isCommonLoadForAllBlocksFromErrorState = loyaltyProfileState.isCommonLoading ||
                achievementsState.isCommonLoading ||
                clubsState.isCommonLoading,
            needScrollToTop = state.needScrollToTop
        )
    }
}
