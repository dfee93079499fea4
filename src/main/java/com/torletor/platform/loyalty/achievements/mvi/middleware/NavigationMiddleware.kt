/*
 * Turns the achievements screen's navigation effects into router calls and reports when the
 * subscription entry has been shown. Both branches read the same action stream. Navigation effects
 * are handled with a snapshot of the current state, each issuing one router command and emitting
 * nothing. Subscription-entry-shown effects send an analytics event built from a link read from
 * the toggles. The two branches are merged into the returned flow.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryLink
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Only the router is required; a missing toggles repository, opener or analytics object makes the
 * matching subscription-entry step do nothing instead of failing.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val togglesRepository: TogglesRepository?,
    private val subscriptionEntryOpener: SubscriptionEntryOpener?,
    private val subscriptionEntryAnalytics: SubscriptionEntryAnalytics?
) : Middleware<AchievementsEffect, AchievementsState> {

    override fun invoke(
        actions: Flow<AchievementsEffect>,
        states: Flow<AchievementsState>
    ): Flow<AchievementsEffect> {
        // flatMapLatest cancels handling of an earlier navigation action if a new one arrives
        // while the earlier one is still waiting for the first state.
        val entries: Flow<AchievementsEffect> = actions.filterIsInstance<AchievementsEffect.Navigation>()
            .flatMapLatest { action ->
                val state = states.first()
                when (action) {
                    AchievementsEffect.Navigation.Back -> {
                        router.navigate(LoyaltyNavigationCommand.Back)
                    }

                    is AchievementsEffect.Navigation.OpenCategories -> {
                        // The categories screen opens full screen only when the achievements
                        // screen was reached from the start page.
                        val isFirstPageView = state.screenName == WhereComeFromToAchievements.START_PAGE
                        // For example, if every current category is chosen and the action reports
                        // no unselected categories for this month, an empty next-month list gives
                        // NEXT_MONTH_NEW and a non-empty one gives NEXT_MONTH_EDIT. A single null
                        // category or a true flag gives CURRENT_MONTH. An empty category list
                        // passes the all check, so it also leads to the next-month cases.
                        val categoriesSelectionShownTypes =
                            if (state.achievements.categories.all { it.category != null } && !action.hasNotSelectedCategoriesForCurrentMonth) {
                                if (state.achievements.nextMonthCategories.isEmpty()) {
                                    CategoriesSelectionShownTypes.NEXT_MONTH_NEW
                                } else {
                                    CategoriesSelectionShownTypes.NEXT_MONTH_EDIT
                                }
                            } else {
                                CategoriesSelectionShownTypes.CURRENT_MONTH
                            }
                        router.navigate(
                            LoyaltyNavigationCommand.OpenCategories(
                                skipSelectCancellation = action.skipSelectCancellation,
                                openScreenSource = CategoriesOpenScreenSource.ACHIEVEMENTS,
                                analyticsSelectionShownTypes = categoriesSelectionShownTypes,
                                isFullScreen = isFirstPageView,
                            )
                        )
                    }

                    AchievementsEffect.Navigation.BackToProfile -> {
                        router.navigate(ProfileCommand.BackToProfile)
                    }

                    AchievementsEffect.Navigation.OpenTutorial -> {
                        val isFirstPageView = state.screenName == WhereComeFromToAchievements.START_PAGE
                        router.navigate(
                            LoyaltyNavigationCommand.OpenTutorial(
                                openScreenSource = TutorialOpenScreenSource.ACHIEVMENTS,
                                isFullScreen = isFirstPageView,
                            )
                        )
                    }

                    is AchievementsEffect.Navigation.OpenListing -> {
                        router.navigate(
                            LoyaltyNavigationCommand.OpenListing(
                                title = action.title,
                                pageId = action.pageId
                            )
                        )
                    }

                    AchievementsEffect.Navigation.OpenSubscriptionEntry -> {
                        // A missing repository or link becomes an empty string, so the blank check
                        // below skips opening the entry.
                        val subscriptionEntryUrl = togglesRepository
                            ?.subscriptionEntryCashbackCategoriesLink()
                            .orEmpty()
                        if (subscriptionEntryUrl.isNotBlank()) {
                            subscriptionEntryOpener?.openFromButton(
                                source = SubscriptionEntrySource.CASHBACK_CATEGORIES,
                                contentLink = subscriptionEntryUrl,
                            )
                        }
                    }
                }
                // Navigation only causes side effects, so each action maps to an empty flow and
                // adds nothing to the output.
                emptyFlow()
            }

        // The link is read again for every shown event, so each event uses the toggle's value at
        // that moment.
        val subscriptionEntryShownEffects = actions.filterIsInstance<AchievementsEffect.SubscriptionEntryShown>()
            .onEach {
                subscriptionEntryAnalytics?.let { analytics ->
                    val deepLinkUrl = togglesRepository
                        ?.subscriptionEntryCashbackCategoriesLink()
                        .orEmpty()
                    // The content GUID falls back to an empty string when none can be extracted
                    // from the link, and auth is always sent as true.
                    analytics.entryShown(
                        source = SubscriptionEntrySource.CASHBACK_CATEGORIES,
                        contentGuid = SubscriptionEntryLink.extractContentGuid(deepLinkUrl).orEmpty(),
                        auth = true,
                        link = deepLinkUrl,
                    )
                }
            }

        return merge(entries, subscriptionEntryShownEffects.emptyFlatMap())
    }
}
