/*
 * Builds the bonus history top bar. It has a back button and an info icon that send inputs through
 * onInput. When the state supports stamps, it also shows a two-tab row for bonus and stamps. Each
 * tab shows its title, followed by a pulsing placeholder while the state is loading or a pill with
 * the balance and an icon once loaded. Tab clicks are mapped from index to BonusHistoryTab and
 * sent only when they change the selection, so the highlighted tab always follows
 * state.selectedTab.
 */
package com.torletor.platform.bonushistory.ui.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect.Input
import com.torletor.platform.bonushistory.viewstate.TabsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * Wires each app bar slot to a single onInput call, so navigation and FAQ handling happen wherever
 * the inputs are consumed, not here.
 */
@Composable
fun BonusHistoryAppBar(
    state: TabsViewState,
    onInput: (Input) -> Unit,
) {
    // This one flag drives two slots. When true, the divider is hidden and the tabs are drawn.
    // When false, the divider shows and content is an empty lambda.
    val supportsStamps = state.supportsStamps

    LentaAppBar(
        title = stringResource(R.string.bonus_history_title),
        navigationAction = NavigationAction.Back(onBackClick = {
            onInput(Input.BackPressed)
        }),
        actions = {
            InfoIcon { onInput(Input.FaqPressed) }
        },
        showDivider = !supportsStamps,
        content = if (supportsStamps) {
            {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The order matters: index 0 must be bonus and index 1 stamps. That matches
                    // the mapping below and TabLabel's tabIndex == 0 check.
                    val tabs = listOf(stringResource(R.string.bonus), stringResource(R.string.stamps))
                    DrawTabs(
                        state = state,
                        tabs = tabs,
                        selectedTab = state.selectedTab.value,
                        onTabSelected = { tabIndex ->
                            if (tabIndex != state.selectedTab.value) {
                                // Tapping the tab that is already selected sends nothing. For
                                // example, with selectedTab 1, tapping index 1 is ignored, while
                                // tapping index 0 sends TabSelected(BONUS).
                                onInput(
                                    Input.TabSelected(
                                        when (tabIndex) {
                                            // Any index other than 0 or 1 throws
                                            // IllegalArgumentException, so adding a third tab
                                            // needs a new branch here.
                                            0 -> BonusHistoryTab.BONUS
                                            1 -> BonusHistoryTab.STAMPS
                                            else -> throw IllegalArgumentException("Tab value could be 0 or 1")
                                        }
                                    )
                                )
                            }
                        }
                    )
                }
            }
        } else {
            {}
        }
    )
}

/**
 * Passes selectedTab both to Tabs and to every label, so the label background of the selected tab
 * matches the tab highlight.
 */
@Composable
fun DrawTabs(
    state: TabsViewState,
    tabs: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    Tabs(
        list = tabs,
        selectedIndex = selectedTab,
        onTabClick = { onTabSelected(it) },
        modifier = Modifier.padding(
            start = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.mediumSpacing
        )
    ) { item, index ->
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(48.dp)
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(50))
                .padding(
                    horizontal = LocalAppDimens.current.mediumSpacing,
                    vertical = LocalAppDimens.current.smallSpacing
                )

        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Texts.FootnoteSemiBold(
                    text = item,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
                // While loading, every tab gets a fixed-size pulsing placeholder instead of the
                // real balance pill.
                if (state.isLoading) {
                    TabLabelLoading(tabIndex = index, selectedTab = selectedTab)
                } else {
                    TabLabel(state = state, tabIndex = index, selectedTab = selectedTab)
                }
            }
        }
    }
}

/**
 * The click uses clickableWithoutIndication, so tapping shows no ripple. contentDescription is
 * null, so the icon carries no accessibility label.
 */
@Composable
fun InfoIcon(onClick: () -> Unit) {
    Icon(painter = painterResource(id = R.drawable.ip_core_uikit_ic_info_out_background),
        contentDescription = null,
        modifier = Modifier
            .size(LocalAppDimens.current.iconsMediumSize)
            .clickableWithoutIndication { onClick() },
        tint = LocalAppColors.current.mainPrimary,
    )
    // Adds a 16 dp gap after the icon inside the actions slot.
    Spacer(modifier = Modifier.width(16.dp))
}

@Composable
fun TabLabel(
    state: TabsViewState,
    tabIndex: Int,
    selectedTab: Int
) {
    // When the balance is unavailable, nothing is drawn after the tab title, not even the loading
    // placeholder.
    if (state.isBalanceUnavailable) {
        return
    }
    // The selected tab's pill uses backgroundSecondary and the other tab's pill uses
    // backgroundPrimary, giving the same contrast as the placeholders.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.mediumSpacing)
            .clip(RoundedCornerShape(50))
            .background(
                color = if (tabIndex == selectedTab) LocalAppColors.current.backgroundSecondary
                else LocalAppColors.current.backgroundPrimary
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(LocalAppDimens.current.smallSpacing)
        ) {
            // Index 0 shows bonusPoints as given. Any other index shows stampsPoints converted
            // with toString.
            Texts.CaptionBold(
                text = if (tabIndex == 0) state.bonusPoints else state.stampsPoints.toString(),
                color = LocalAppColors.current.mainPrimary,
                textAlign = TextAlign.Center
            )
            // The icon follows the same index rule as the text: the bonus icon for index 0 and the
            // stamps icon otherwise.
            Image(
                painter = painterResource(
                    id = if (tabIndex == 0) R.drawable.ic_history_bonus
                    else R.drawable.ic_history_fishka
                ),
                contentDescription = null
            )
        }
    }
}

@Composable
fun TabLabelLoading(
    tabIndex: Int,
    selectedTab: Int
) {
    // Both animation states are created on every composition, even though each tab reads only one.
    // The selected tab pulses from backgroundSecondary and the others from backgroundPrimary.
    val selectedLabelBackgroundColorState = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    val labelBackgroundColorState = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundPrimary, EaseOutEasing, 0)
    )

    // A fixed 48 by 25 dp rounded box stands in for the balance pill so the tab width changes
    // little when loading ends.
    Box(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.mediumSpacing)
            .size(48.dp, 25.dp)
            .background(
                color = if (tabIndex == selectedTab) selectedLabelBackgroundColorState.value else labelBackgroundColorState.value,
                shape = RoundedCornerShape(50.dp)
            )
    )
}
