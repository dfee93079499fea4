/*
 * Builds the standard loyalty section of the profile LazyList from a banner carousel, a
 * conditional spacer, one of two category slots, loyalty balances and an optional referral banner.
 * Every user action leaves as an AuthorizedIntent through onIntent, and onBoardState and
 * cornerRadius are handed through to the loyalty slots unchanged.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.Modifier
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState
import com.torletor.uikit.LocalAppDimens

internal object DefaultLoyaltySectionFactory : LoyaltySectionFactory {

    override fun render(
        scope: LazyListScope,
        state: AuthorizedViewState,
        provider: BrandConfigProvider,
        onBoardState: MutableState<OnBoardComposeState?>,
        cornerRadius: CornerRadius,
        onIntent: (AuthorizedIntent) -> Unit
    ) {
        scope
            .also { items ->
                items.item {
                    // A new-banner click sends Catalog first, then BannerPressed with the index
                    // plus one, so the first banner at index 0 reports 1. A game banner starts
                    // that game.
                    BannerCarousel(
                        data = state.bannerCarousel,
                        onNewBannerClick = { selectedIndex ->
                            onIntent(AuthorizedIntent.Catalog)
                            onIntent(AuthorizedIntent.BannerPressed(selectedIndex.inc()))
                        },
                        onGameBannerClick = { gameId ->
                            onIntent(AuthorizedIntent.StartGame(gameId))
                        },
                        onAnalyticsShown = { position, id ->
                            onIntent(AuthorizedIntent.BannerShown(id, position))
                        },
                        onSwipe = { onIntent(AuthorizedIntent.BannerSwipe) },
                    )
                }

                // This item is always added, even when the condition below fails and it emits
                // nothing.
                items.item {
                    // Both flags must match. A null loyalty fails both comparisons, so no spacer
                    // is shown.
                    if (state.loyalty?.isBonusGameEligible == false && state.loyalty?.isNewLoyaltyProgramMember == true) {
                        Spacer(Modifier.padding(LocalAppDimens.current.smallSpacing))
                    }
                }

                // The flag is read once and drives both branches, so exactly one of the favorite
                // categories slot and the loyalty categories slot is added.
                val expProfileFavoriteCategoriesWidget = state.expProfileFavoriteCategoriesWidget
                if (expProfileFavoriteCategoriesWidget) {
                    items.item {
                        ProfileFavoriteCategoriesCmsPlaceSlot()
                    }
                }

                provider.loyalty().let { currentLoyaltyConfig ->
                    if (!expProfileFavoriteCategoriesWidget) {
                        items.item {
                            LoyaltyCategoriesSlot(
                                config = currentLoyaltyConfig,
                                state = state,
                                onIntent = onIntent,
                                onBoardState = onBoardState,
                                cornerRadius = cornerRadius,
                            )
                        }
                    }
                    // Balances are added whichever categories slot was chosen. They receive the
                    // provider itself, not only the loyalty config.
                    items.addLoyaltyBalancesContent(
                        state,
                        provider,
                        onBoardState,
                        cornerRadius,
                        onIntent,
                    )
                }

                state.omniReferralProgram?.let {
                    // This item exists only when omniReferralProgram is non-null. The fixed key
                    // keeps its list identity stable when earlier items change.
                    items.item(key = "OMNI_REFERRAL_BANNER_KEY") {
                        OmniReferralBannerSlot(
                            state = it,
                            onIntent = onIntent,
                        )
                    }
                }
            }
    }
}
