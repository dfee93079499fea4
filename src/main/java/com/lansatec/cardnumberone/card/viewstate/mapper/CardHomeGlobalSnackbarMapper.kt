/*
 * Chooses the single global snackbar for the card home screen. A message for a dropped deeplink
 * comes first and bypasses all other checks. Otherwise, when the user is authorized and no shown
 * full-screen error blocks it, the section mappers are asked in a fixed order and the first
 * non-null result wins. That winner is kept only if all fetches are complete or its display mode
 * allows showing it during loading.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.icemobile.lenta.prod.R

/**
 * Implements a function type from state to an optional snackbar, so an instance can be invoked
 * directly.
 */
class CardHomeGlobalSnackbarMapper(
    private val context: Context,
    private val errorMapper: CardOneErrorTextFormatter
) : (CardHomeStore.State) -> CardHomeGlobalSnackbarViewState? {

    override fun invoke(state: CardHomeStore.State): CardHomeGlobalSnackbarViewState? {
        return state.run {
            val inDropTextSnackbar = sequence {
                // Only the listed deeplink keys produce a message. Any other value yields nothing,
                // so `firstOrNull` returns null and the section snackbars are tried.
                droppedDeeplink.let {
                    val result = when (it) {
                        "main" -> {
                            context.getString(R.string.drop_barclub_deeplink)
                        }

                        "bdcoupon" -> {
                            context.getString(R.string.drop_bdcoupon_deeplink)
                        }

                        "bonus-game", "select-categiries" -> {
                            // PRO status is checked before new membership. Missing loyalty params
                            // give the same text as the `else` case.
                            loyaltyProfileState.loyaltyParams?.let {
                                when {
                                    it.isUserPro -> {
                                        context.getString(R.string.drop_loyaltylk_deeplink_2)
                                    }

                                    it.isNewLoyaltyProgramMember -> {
                                        context.getString(R.string.drop_loyaltylk_deeplink_1)
                                    }

                                    else -> {
                                        context.getString(R.string.drop_loyaltylk_deeplink_3)
                                    }
                                }
                            } ?: context.getString(R.string.drop_loyaltylk_deeplink_3)
                        }

                        "discoveryclub" -> {
                            context.getString(R.string.drop_discoveryclub_deeplink)
                        }

                        "receiptcoupon" -> {
                            context.getString(R.string.drop_receiptcoupon_deeplink)
                        }

                        "personalpromo" -> {
                            context.getString(R.string.drop_personalpromo_deeplink)
                        }

                        else -> null
                    }
                    result?.let {
                        yield(
                            CardHomeGlobalSnackbarViewState(result, false)
                        )
                    }
                }
            }.firstOrNull()
            // Section snackbars are considered only for authorized users, and only when the
            // full-screen error has not been shown or there is none.
            inDropTextSnackbar ?: if (isAuthorized && (!shownFullScreenError || fullScreenError == null)) {
                // The sequence is lazy, so once `filterNotNull().firstOrNull()` finds a result,
                // the mappers after it are not called. The yield order is the priority order.
                sequence {
                    yield(mapBonusCardsSnackbar(context, state))
                    yield(mapLoyaltyProfileSnackbar(context, errorMapper, loyaltyProfileState))
                    yield(mapClubsSnackbar(context, errorMapper, clubsState))
                    yield(mapSubscriptionsSnackbar(errorMapper, subscriptionsState))
                    yield(mapAchievementsSnackbar(context, errorMapper, achievementsState))
                    yield(mapBarClubBottomSheetSnackbar(errorMapper, barClubBottomSheetState))
                    yield(mapBonusCardsDiscountSnackbar(context, bonusCardsDiscountBottomSheetState))
                    // The generic `error` comes last, and an empty formatted text counts as no
                    // snackbar.
                    yield(
                        error?.let {
                            errorMapper.getSnackbarErrorText(it)
                        }?.takeIf { it.isNotEmpty() }?.let {
                            CardHomeGlobalSnackbarViewState(it, false)
                        }
                    )
                }.filterNotNull().firstOrNull()?.takeIf {
                    fetchedResults.isAllFetched() ||
                        it.displayMode == CardHomeGlobalSnackbarViewState.DisplayMode.DURING_SCREEN_LOADING
                }
            } else null
        }
    }
}
