/*
 * Turns the card home store state into the bonus-card block view state. `invoke` picks the
 * Datamatrix or Legacy layout by `toggles.expCard1Datamatrix`. In both layouts the cases are tried
 * in the same order: freshly fetched cards (only when authorized), then saved cards, then no block
 * for unauthorized users, then an error block, then a loading block, otherwise no block. The two
 * private list extensions turn the chosen cards into list items. The snackbar text comes from
 * `mapBonusCardsSnackbar`, and the blocked-card layout comes from the brand config.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.api.CardListItemDatamatrix
import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.torletor.platform.application.type.brand.CardOneBrandConfig
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.icemobile.lenta.prod.R
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the function type `(CardHomeStore.State) -> BonusCardsViewState`, so callers can
 * invoke an instance directly as a function of the state.
 */
class BonusCardsViewStateMapper(
    private val context: Context,
    private val cardOneBrandConfig: CardOneBrandConfig
) : (CardHomeStore.State) -> BonusCardsViewState {

    override fun invoke(state: CardHomeStore.State): BonusCardsViewState {
        // Only the snackbar text is passed on; the rest of the snackbar view state is dropped
        // here.
        val globalSnackbar = mapBonusCardsSnackbar(context, state)
        val snackbar = globalSnackbar?.text
        return with(state) {
            val typedBlock = when {
                toggles.expCard1Datamatrix -> {
                    // True whenever an internal error is set, even if cards exist. Because of the
                    // case order below, it yields `NoCardWithError` only when there are neither
                    // usable fetched cards nor saved cards.
                    val failedToLoadWithNoCache = bonusCardsState.errors.internalError != null
                    val currentCards = bonusCardsState.fetchedBonusCards
                    when {
                        // Fetched cards carry real badges, so they are never hidden, and no error
                        // or loading flag is raised for them.
                        currentCards != null && isAuthorized -> {
                            val viewState = currentCards.cards.toDatamatrixCardsViewState(
                                badges = currentCards.badges,
                                hideBadges = false
                            ).toImmutableList()

                            BonusCardsViewState.BlockViewType.Datamatrix.Cards(
                                cards = viewState,
                                hasInternalError = false,
                                isLoading = false
                            )
                        }

                        // This case comes before the `!isAuthorized` check, so saved cards are
                        // also shown to unauthorized users. With `badges` null, each badge is
                        // Loading, or Hidden when an internal error is set.
                        bonusCardsState.savedBonusCards != null -> {
                            val viewState = bonusCardsState.savedBonusCards
                                .toDatamatrixCardsViewState(
                                    badges = null,
                                    hideBadges = failedToLoadWithNoCache
                                ).toImmutableList()

                            BonusCardsViewState.BlockViewType.Datamatrix.Cards(
                                cards = viewState,
                                hasInternalError = failedToLoadWithNoCache,
                                isLoading = bonusCardsState.requestIsProgress
                            )
                        }

                        // Also reached when fetched cards exist but the user is unauthorized and
                        // nothing is saved.
                        !isAuthorized ->
                            BonusCardsViewState.BlockViewType.None

                        // The error is checked before the loading flags, so an internal error
                        // during a request shows the error block, not the loader.
                        failedToLoadWithNoCache ->
                            BonusCardsViewState.BlockViewType.Datamatrix.NoCardWithError(
                                needIndication = bonusCardsState.needIndication
                            )

                        bonusCardsState.isLoading ||
                            bonusCardsState.requestIsProgress ->
                            BonusCardsViewState.BlockViewType.Datamatrix.Loading

                        else ->
                            BonusCardsViewState.BlockViewType.None
                    }
                }

                else -> {
                    // Follows the same case order as the Datamatrix branch, but Legacy cards carry
                    // no error or loading flags.
                    val internalError = bonusCardsState.errors.internalError != null
                    val bonusCards = bonusCardsState.fetchedBonusCards
                    when {
                        bonusCards != null && isAuthorized -> {
                            // The SBP badge is added only when the subscription status is exactly
                            // `ACTIVATED`.
                            val viewState = bonusCards.cards.toLegacyCardsViewState(
                                badges = bonusCards.badges,
                                activateSbp = bonusCards.subscriptionStatus ==
                                    BonusCards.SubscriptionStatus.ACTIVATED
                            ).toImmutableList()

                            BonusCardsViewState.BlockViewType.Legacy.Cards(viewState)
                        }

                        // Saved cards get neither server badges nor the SBP badge.
                        bonusCardsState.savedBonusCards != null -> {
                            val viewState = bonusCardsState.savedBonusCards
                                .toLegacyCardsViewState(
                                    badges = null,
                                    activateSbp = false
                                ).toImmutableList()

                            BonusCardsViewState.BlockViewType.Legacy.Cards(viewState)
                        }

                        !isAuthorized ->
                            BonusCardsViewState.BlockViewType.None

                        internalError ->
                            BonusCardsViewState.BlockViewType.Legacy.NoCard(
                                needIndication = bonusCardsState.needIndication
                            )

                        bonusCardsState.isLoading ||
                            bonusCardsState.requestIsProgress ->
                            BonusCardsViewState.BlockViewType.Legacy.Loading

                        else ->
                            BonusCardsViewState.BlockViewType.None
                    }
                }
            }

            // Combines the chosen block with the snackbar text and the brand-specific blocked-card
            // layout.
            BonusCardsViewState(
                snackbarText = snackbar,
                blockViewType = typedBlock,
                blockedCardLayout = cardOneBrandConfig.blockedCardLayout
            )
        }
    }

    /**
     * `sortedByDescending` on a Boolean key puts `true` before `false`, and the sort is stable.
     * For example, [PRO A, DEFAULT B, PRO C] becomes [B, A, C].
     */
    private fun List<BonusCards.Card>.toLegacyCardsViewState(
        badges: List<BonusCards.Badge>?,
        activateSbp: Boolean
    ): List<CardListItemLegacy> {
        // Non-PRO cards are listed first
        return sortedByDescending { card ->
            card.type != BonusCards.Card.BonusCardType.PRO
        }.map { card ->
            val viewType = if (card.type == BonusCards.Card.BonusCardType.PRO) {
                CardViewType.PRO
            } else {
                CardViewType.DEFAULT
            }
            // A null code or number becomes an empty string. Only `INACTIVE` marks a card as
            // blocked.
            CardListItemLegacy(
                cardViewType = viewType,
                barcode = card.code.orEmpty(),
                cardNumber = card.number.orEmpty(),
                isBlocked = card.status == BonusCards.CardStatus.INACTIVE,
                badge = when (card.type) {
                    // PRO cards always get the Pro badge; `badges` and `activateSbp` are ignored
                    // for them.
                    BonusCards.Card.BonusCardType.PRO -> CardListItemBadge.Legacy.Pro
                    else -> CardListItemBadge.Legacy.DiscountAndSbp(
                        badges?.firstOrNull(),
                        activateSbp.takeIf { it }?.let {
                            // This local SBP badge, titled with a localized string, is built only
                            // when `activateSbp` is true; otherwise the second badge slot is null.
                            BonusCards.Badge(
                                context.getString(R.string.sbp_activated_title),
                                "",
                                null,
                                null,
                                null,
                                null,
                                BonusCards.Badge.BadgeType.SBP
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Orders cards the same way as `toLegacyCardsViewState`; only the item type and the badge
     * rules differ.
     */
    private fun List<BonusCards.Card>.toDatamatrixCardsViewState(
        badges: List<BonusCards.Badge>?,
        hideBadges: Boolean
    ): List<CardListItemDatamatrix> {
        // Non-PRO cards are listed first
        return sortedByDescending { card ->
            card.type != BonusCards.Card.BonusCardType.PRO
        }.map { card ->
            val viewType = if (card.type == BonusCards.Card.BonusCardType.PRO) {
                CardViewType.PRO
            } else {
                CardViewType.DEFAULT
            }
            CardListItemDatamatrix(
                cardViewType = viewType,
                barcode = card.code.orEmpty(),
                cardNumber = card.number.orEmpty(),
                isBlocked = card.status == BonusCards.CardStatus.INACTIVE,
                badge = when {
                    // `hideBadges` overrides everything else. A non-empty list shows only its
                    // first badge, so [X, Y] gives Badge(X). An empty list gives Hidden.
                    hideBadges -> CardListItemBadge.Datamatrix.Hidden
                    // Badges are not known yet
                    badges == null -> CardListItemBadge.Datamatrix.Loading
                    else -> badges.firstOrNull()?.let { CardListItemBadge.Datamatrix.Badge(it) }
                        ?: CardListItemBadge.Datamatrix.Hidden
                }
            )
        }
    }
}
