/*
 * Shows the loyalty achievements screen: it turns the view model's state stream into a view state,
 * then draws one of three things, a loading view, a full-screen error or the achievements list.
 * The stateful overload collects the state and passes every user action back to the model as an
 * AchievementsEffect. The stateless overload chooses the branch, and it keeps the onboarding
 * cutout rectangle and the root size that the list's layout callback writes to. SuccessContent
 * builds the list with the two month tabs and places its bottom buttons by the same subscription
 * and category flags that the list uses to size its closing spacer.
 */
package com.torletor.platform.loyalty.achievements

import android.util.SparseArray
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.achievements.content.AchievementsCategoryContentItem
import com.torletor.platform.loyalty.achievements.content.LevelCard
import com.torletor.platform.loyalty.achievements.content.LoadingContent
import com.torletor.platform.loyalty.achievements.content.onboarding.OnboardDelegate
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.analytics.additional.AchievementsSource
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Tabs

/**
 * Stateful entry point; it draws nothing until the mapped view state is non-null, and it forwards
 * effects straight to model.effect.
 */
@Composable
internal fun AchievementsScreenContent(
    model: AchievementsViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    // The mapping is built inside remember with no keys, so one mapped flow is made per
    // composition and is not rebuilt on each recomposition.
    val state by remember {
        model.stateFlow.map(coroutineScope, model.stateToViewStateMapper)
    }.collectAsState()
    state?.let {
        AchievementsScreenContent(
            state = it,
            onEffect = model::effect
        )
    }
}

/**
 * Stateless overload; it reads only the given view state and reports every user action and
 * lifecycle event through onEffect.
 */
@Composable
internal fun AchievementsScreenContent(
    state: AchievementsViewState,
    onEffect: (AchievementsEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val density = LocalDensity.current
            // Holds the onboarding cutout; SuccessContent's onLayout writes it, OnboardDelegate
            // reads it, and it is reset to null whenever onboarding is not needed.
            val onBoardComposeState = remember { mutableStateOf<OnBoardComposeState?>(null) }

            // Converted to pixels once, with the density of the first composition, and shared by
            // every cutout built below.
            val el12DpCornerRadius = remember {
                with(density) {
                    CornerRadius(12.dp.toPx(), 12.dp.toPx())
                }
            }

            // Stays IntSize.Zero until the outer Box is first measured, so a cutout computed
            // before that has zero width.
            val rootViewSize = remember { mutableStateOf(IntSize.Zero) }

            // The system back press follows the same rule as the app bar's onBack: Back when
            // category details navigation is supported, BackToProfile otherwise.
            LifecycleFixedBackHandler {
                if (state.supportsAchievementsCategoryDetailsNavigation) {
                    onEffect(AchievementsEffect.Navigation.Back)
                } else {
                    onEffect(AchievementsEffect.Navigation.BackToProfile)
                }
            }
            LifecycleObserver { onEffect(AchievementsEffect.LifecycleChanged(it)) }

            // Keyed on both values, so SubscriptionEntryShown is sent again each time the flag or
            // the link changes while the condition holds; the condition matches
            // showSubscriptionButton in SuccessContent.
            LaunchedEffect(state.showSubscriptionEntryButton, state.subscriptionEntryLink) {
                if (state.showSubscriptionEntryButton &&
                    !state.subscriptionEntryLink.isNullOrBlank()
                ) {
                    onEffect(AchievementsEffect.SubscriptionEntryShown)
                }
            }

            val onBack = {
                if (state.supportsAchievementsCategoryDetailsNavigation) {
                    onEffect(AchievementsEffect.Navigation.Back)
                } else {
                    onEffect(AchievementsEffect.Navigation.BackToProfile)
                }
            }

            // Its measured size feeds rootViewSize, and the onboarding overlay is declared after
            // the Column so that it draws on top of the app bar and the content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged {
                        rootViewSize.value = it
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    LentaAppBar(
                        title = stringResource(id = R.string.lp_loyalty_achievements_title),
                        navigationAction = NavigationAction.Back(onBack)
                    )
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        val error = state.error
                        // Branch order matters: loading wins only while there is no error, an
                        // error wins even during loading (the retry button then shows its loading
                        // state), and every other case shows the list.
                        when {
                            state.isLoading && error == null -> {
                                LoadingContent()
                            }

                            error != null -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            color = LocalAppColors.current.backgroundPrimary,
                                            shape = RectangleShape
                                        ),
                                ) {
                                    // Retry sends a new FetchAchievements effect; isLoading lets
                                    // the button show progress while the request runs.
                                    ErrorScreen(
                                        modifier = Modifier.testTag("FullscreenError"),
                                        title = error.errorTitle,
                                        subtitle = error.errorSubTitle,
                                        buttonText = stringResource(id = R.string.lp_loyalty_update),
                                        onAction = {
                                            onEffect(AchievementsEffect.Data.FetchAchievements())
                                        },
                                        isLoading = state.isLoading
                                    )
                                }
                            }

                            else -> {
                                // onLayout is given to every category item; the list passes
                                // reportPosition as true only to the first item, and each callback
                                // replaces the whole cutout state.
                                SuccessContent(
                                    state = state,
                                    onLayout = { coordinates ->
                                        val bounds = coordinates.findRootCoordinates()
                                            .localBoundingBoxOf(coordinates, true)
                                        // Onboarding cutout: full root width, centered on the laid out item
                                        val centerX = bounds.left + (bounds.width / 2F)
                                        val centerY = bounds.top + (bounds.height / 2F)
                                        val width = rootViewSize.value.width.toFloat() / 2F
                                        val height = (with(density) { 40.dp.toPx() } + bounds.height) / 2F

                                        val cutStateMap = SparseArray<Rect>().apply {
                                            // Single entry at key 0. Example: root width 1080,
                                            // item bounds left 48, top 400, size 984×200, 40dp =
                                            // 110px; centerX 540, centerY 500, half width 540,
                                            // half height (110+200)/2 = 155 gives Rect(0, 345,
                                            // 1080, 655), which is 20dp taller than the item above
                                            // and below.
                                            put(
                                                0,
                                                Rect(
                                                    left = centerX - width,
                                                    top = centerY - height,
                                                    right = centerX + width,
                                                    bottom = centerY + height
                                                )
                                            )
                                        }

                                        onBoardComposeState.value =
                                            OnBoardComposeState(cutStateMap, el12DpCornerRadius)
                                    },
                                    effect = onEffect
                                )
                            }
                        }
                    }
                }

                // When onboarding is no longer needed the stored cutout is cleared, so a later
                // onboarding starts from no rectangle rather than an old one.
                if (state.onboardingShowIsNeeded) {
                    OnboardDelegate(
                        state = onBoardComposeState,
                        dispatch = onEffect
                    )
                } else {
                    onBoardComposeState.value = null
                }
            }
        }
    }
}

/**
 * Declared on BoxScope so that the subscription and category buttons can be aligned to the bottom
 * of the enclosing content Box, over the list.
 */
@Composable
private fun BoxScope.SuccessContent(
    state: AchievementsViewState,
    onLayout: (LayoutCoordinates) -> Unit,
    effect: (AchievementsEffect) -> Unit
) {
    val nextMonth = state.nextMonthName
    // An empty next month category list means the user has not chosen categories yet; this flag
    // drives the tab badge, the tab click rule and which bottom button appears.
    val channelsIsEmpty = state.nextMonthCategories.isEmpty()
    val subscriptionEntryLink = state.subscriptionEntryLink
    // Same condition as the LaunchedEffect that reports SubscriptionEntryShown, so the report and
    // the button agree.
    val showSubscriptionButton = state.showSubscriptionEntryButton &&
        !subscriptionEntryLink.isNullOrBlank()
    // The change categories button is offered only on the second tab and only when next month
    // already has categories.
    val showChangeCategoriesButton = !channelsIsEmpty && state.selectedTab == 1
    // The second value of each pair is null except on the next month tab when it has no
    // categories, where it is " ? ".
    val tabs = listOf(
        state.monthName to null,
        nextMonth to if (channelsIsEmpty) " ? " else null
    )

    LazyColumn(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        item { LargeSpacerItem() }
        item { LevelCard(state, effect) }
        item { CategoriesTitleItem() }
        item {
            Tabs(
                modifier = Modifier
                    .testTag("FavouriteCategoriesTabs")
                    .padding(top = 14.dp),
                list = tabs,
                selectedIndex = state.selectedTab,
                onTabClick = { position ->
                    // Without next month categories the second tab leads to category selection
                    if (channelsIsEmpty) {
                        // With no next month categories, tapping the first tab does nothing and
                        // any later tab opens category selection, so selectedTab never changes.
                        if (position > 0) {
                            effect(
                                AchievementsEffect.Navigation.OpenCategories(
                                    AchievementsSource.TAB
                                )
                            )
                        }
                    } else {
                        // Otherwise the tap only reports the index; the selected tab changes once
                        // the state comes back with it.
                        effect(AchievementsEffect.TabSelected(position))
                    }
                }
            ) { tab ->
                AchievementTabsContent(tab)
            }
        }
        item { SectionSpacerItem() }
        // Tab 0 lists the current month; any other index lists next month.
        val items = if (state.selectedTab == 0) {
            state.categories
        } else {
            state.nextMonthCategories
        }
        // The key joins tab, id and index, so switching tabs gives all-new keys, and a repeated id
        // within one list still gets a unique key.
        itemsIndexed(
            items = items,
            key = { index, category ->
                "${state.selectedTab}_${category.id}_$index"
            }
        ) { index, category ->
            AchievementsCategoryContentItem(
                item = category,
                isClickable = state.supportsAchievementsCategoryDetailsNavigation,
                reportPosition = index == 0,
                achievements = state.whereComeFromToAchievements,
                onPositioned = onLayout,
                onItemClick = { title, pageId ->
                    effect(
                        AchievementsEffect.Navigation.OpenListing(
                            title = title,
                            pageId = pageId
                        )
                    )
                }
            )
        }
        // Bottom spacer that keeps the last items clear of the pinned panel: 140dp when the panel
        // holds two buttons (subscription plus select or change), 76dp when it holds only the
        // subscription button.
        if (showSubscriptionButton) {
            item {
                Spacer(
                    modifier = Modifier.height(
                        if (channelsIsEmpty || showChangeCategoriesButton) {
                            140.dp
                        } else {
                            76.dp
                        }
                    )
                )
            }
        } else {
            // Without the subscription panel, the change button sits inline at the end of the
            // list; otherwise 76dp is left free, which keeps items clear of the pinned choose
            // button when next month is empty.
            item {
                if (showChangeCategoriesButton) {
                    // The month name is put into the string with its first character lowercased,
                    // e.g. "March" becomes "march"; an empty name is passed unchanged.
                    Buttons.SecondaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.mediumSpacing
                            ),
                        text = String.format(
                            stringResource(R.string.lp_loyalty_achievements_change_categories),
                            if (nextMonth.isNotEmpty()) nextMonth.replaceFirstChar {
                                it.lowercaseChar()
                            } else {
                                nextMonth
                            }
                        ),
                        onClick = {
                            effect(
                                AchievementsEffect.Navigation.OpenCategories(
                                    AchievementsSource.CHANGE_BUTTON
                                )
                            )
                        }
                    )
                } else {
                    Spacer(modifier = Modifier.height(76.dp))
                }
            }
        }
    }
    // Pinned bottom panel with an opaque background so that list items scrolling beneath it are
    // hidden.
    if (showSubscriptionButton) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape
                )
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.spaceBetween),
            horizontalAlignment = Alignment.Start
        ) {
            Buttons.PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.lp_loyalty_subscription_entry_button),
                onClick = {
                    effect(AchievementsEffect.Navigation.OpenSubscriptionEntry)
                },
            )
            // Only one of this button and the change button below can show, since the change
            // button needs a non-empty next month list.
            if (channelsIsEmpty) {
                Buttons.SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = String.format(
                        stringResource(R.string.lp_loyalty_achievements_choose_categories),
                        if (nextMonth.isNotEmpty()) {
                            nextMonth.replaceFirstChar { it.lowercaseChar() }
                        } else {
                            nextMonth
                        }
                    ),
                    onClick = {
                        effect(
                            AchievementsEffect.Navigation.OpenCategories(
                                AchievementsSource.SELECT_BUTTON
                            )
                        )
                    }
                )
            }
            // Shown only on the second tab when next month has categories; it sends the same
            // CHANGE_BUTTON source as the inline button in the list.
            if (showChangeCategoriesButton) {
                Buttons.SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = String.format(
                        stringResource(R.string.lp_loyalty_achievements_change_categories),
                        if (nextMonth.isNotEmpty()) {
                            nextMonth.replaceFirstChar { it.lowercaseChar() }
                        } else {
                            nextMonth
                        }
                    ),
                    onClick = {
                        effect(
                            AchievementsEffect.Navigation.OpenCategories(
                                AchievementsSource.CHANGE_BUTTON
                            )
                        )
                    }
                )
            }
        }
    } else if (channelsIsEmpty) {
        // With no subscription entry and no next month categories, a single choose categories
        // button is pinned to the bottom, 8dp above the edge.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(bottom = 8.dp),
            text = String.format(
                stringResource(R.string.lp_loyalty_achievements_choose_categories),
                if (nextMonth.isNotEmpty()) nextMonth.replaceFirstChar { it.lowercaseChar() } else nextMonth
            ),
            onClick = {
                effect(
                    AchievementsEffect.Navigation.OpenCategories(AchievementsSource.SELECT_BUTTON)
                )
            }
        )
    }
}
