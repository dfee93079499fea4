/*
 * Builds the bonus-cards block's view state from the start-page state: a loading placeholder, a
 * success model listing fresh or cached cards, or an empty state. A shared success model is filled
 * first with the loyalty summary text, balances, expiry warnings and program flags. It is then
 * copied with the card items for whichever branch applies. The companion helper sorts the cards
 * and maps each one to a legacy list item.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.lansatec.cardnumberone.api.CardViewType
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal class BonusCardsViewStateMapper(private val context: Context) :
    (StartPageState) -> BonusCardsViewState {

    override fun invoke(state: StartPageState): BonusCardsViewState {
        val bonusCardsState = state.bonusCardsState
        val loyaltyInfoState = state.loyaltyInfoState
        val stamps = loyaltyInfoState.stamps
        val points = loyaltyInfoState.points
        val cards = bonusCardsState.fetchedBonusCards
        val isCardsLoading = bonusCardsState.isLoading
        val needFirstTimeLoadingIndication = bonusCardsState.isFirstTimeLoading
        val cachedCards = bonusCardsState.cachedBonusCards
        val isLoyaltyFetchError = bonusCardsState.isFetchError
        // A card fetch error replaces the summary with a fixed text. Otherwise both balances are
        // joined with a bullet, each followed by a plural word chosen by its count, and the result
        // is null unless both are present; points are truncated, so 12.7 counts as 12.
        val loyaltyText = when {
            isLoyaltyFetchError -> {
                context.getString(R.string.lp_start_page_card_one_only_accrual)
            }
            else -> {
                val pointsText = points?.toInt()?.let {
                    "$it ${context.resources.getQuantityText(R.plurals.lp_cardnumberone_bonuses, it)}"
                }
                val stampsText = stamps?.let {
                    "$it ${context.resources.getQuantityText(R.plurals.lp_cardnumberone_stamps, it)}"
                }
                "$pointsText • $stampsText"
                    .takeIf { !pointsText.isNullOrEmpty() && !stampsText.isNullOrEmpty() }
            }
        }
        val isAuthorized = state.isAuthorized
        val isNewCardsBlockVisible =
            isAuthorized && loyaltyInfoState.isNewLoyaltyProgramMember && !loyaltyInfoState.isUserPro && !loyaltyInfoState.isBonusGameChoice
        val pointsExpirationDateTime = loyaltyInfoState.pointsExpirationDate
        val stampsExpirationDateTime = loyaltyInfoState.stampsExpirationDate
        // Unlike the achievements mapper, a zero balance can still be flagged here, and a past
        // date gives a negative day count that also counts. Points warn within 30 days, stamps
        // within 7.
        val pointsExpiringSoon =
            points != null &&
                    pointsExpirationDateTime != null &&
                    OffsetDateTime.now().let { ChronoUnit.DAYS.between(it, pointsExpirationDateTime) < 30 }
        val stampsExpiringSoon =
            stamps != null &&
                    stampsExpirationDateTime != null &&
                    OffsetDateTime.now().let { ChronoUnit.DAYS.between(it, stampsExpirationDateTime) < 7 }
        // Shared base for the success branches. Achievements are available to non-pro users who
        // are either outside the new program or still have a game choice pending.
        val default = BonusCardsViewState.Success(
            isLoyaltyLoading = loyaltyInfoState.isLoading,
            isRefreshing = bonusCardsState.needIndication,
            isFetchError = isLoyaltyFetchError,
            items = persistentListOf(),
            formattedLoyaltyInfo = loyaltyText,
            points = points?.toInt()?.toString() ?: "0",
            stamps = stamps?.toString() ?: "0",
            pointsInFire = pointsExpiringSoon,
            stampsInFire = stampsExpiringSoon,
            isNewLoyaltyProgramMember = loyaltyInfoState.isNewLoyaltyProgramMember,
            isUserPro = loyaltyInfoState.isUserPro,
            isBonusGameChoice = loyaltyInfoState.isBonusGameChoice,
            isFetchLoyaltyError = loyaltyInfoState.isFetchError,
            isAchievementsAvailable = !loyaltyInfoState.isUserPro && (!loyaltyInfoState.isNewLoyaltyProgramMember || loyaltyInfoState.isBonusGameChoice),
            displayingCachedCards = false,
            isUserBlocked = isNewCardsBlockVisible,
        )
        // Order matters. The skeleton wins for authorized users, and fresh cards need
        // authorization. Cached cards are shown even when signed out and are marked as cached.
        return when {
            state.isFullScreenSkeleton && isAuthorized -> {
                BonusCardsViewState.Loading(isFirstTimeLoading = true)
            }
            cards != null && isAuthorized -> {
                default.copy(
                    items = getCardsViewState(cards.cards).toImmutableList(),
                )
            }
            cachedCards != null -> {
                default.copy(
                    items = getCardsViewState(cachedCards).toImmutableList(),
                    displayingCachedCards = true,
                )
            }
            // Card loading or first-time loading gives Loading whether or not the user is
            // authorized. An authorized user with nothing loaded gets the base model with an empty
            // list, and only the remaining cases get EmptyState.
            isAuthorized && (needFirstTimeLoadingIndication || isCardsLoading) -> {
                BonusCardsViewState.Loading(needFirstTimeLoadingIndication)
            }
            isCardsLoading -> {
                BonusCardsViewState.Loading(needFirstTimeLoadingIndication)
            }
            isAuthorized -> {
                default
            }
            else -> {
                BonusCardsViewState.EmptyState
            }
        }
    }

    companion object {

        /**
         * sortedByDescending on a Boolean puts true first, so non-PRO cards come before PRO cards,
         * and the stable sort keeps their order within each group. Missing codes and numbers
         * become empty strings.
         */
        private fun getCardsViewState(cards: List<BonusCards.Card>) =
            cards.sortedByDescending { it.type != BonusCards.Card.BonusCardType.PRO }.map { card ->
                val type =
                    if (card.type == BonusCards.Card.BonusCardType.PRO) {
                        CardViewType.PRO
                    } else {
                        CardViewType.DEFAULT
                    }

                CardListItemLegacy(
                    cardViewType = type,
                    barcode = card.code.orEmpty(),
                    cardNumber = card.number.orEmpty(),
                    isBlocked = card.status == BonusCards.CardStatus.INACTIVE,
                    badge = CardListItemBadge.Legacy.Empty,
                )
            }
    }
}
