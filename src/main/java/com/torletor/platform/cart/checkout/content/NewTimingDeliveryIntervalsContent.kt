/*
 * Renders the checkout delivery-time picker in Compose, driven entirely by a
 * NewTimingIntervalViewState. NewTimingIntervals chooses between a plain grid of nearest intervals
 * and a tabbed layout: tab index 0 shows that grid, and index 1 shows a single other interval with
 * a change-time row. NearestIntervals lays intervals out two per row and can append a high-demand
 * banner. DeliveryIntervalItem draws each bordered card and reports its id when tapped. No state
 * is held here; tab and interval choices go back to the caller through callbacks, and the UI
 * changes only when the caller supplies a new state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.DeliveryTab
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.DeliveryIntervalsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * state.isTabsSupported decides the layout. When it is false, the tabs and the other interval are
 * never composed, so onTabSelect and onOtherClick cannot fire.
 */
@Composable
internal fun NewTimingIntervals(
    modifier: Modifier = Modifier,
    state: DeliveryIntervalsViewState.NewTimingIntervalViewState,
    onTabSelect: (Int) -> Unit,
    onIntervalSelect: (String) -> Unit,
    onOtherClick: () -> Unit,
    onDeliveryChange: (Boolean) -> Unit = {},
) {
    val warningViewState = state.warningViewState
    val nearestIntervals = state.nearestDeliveryIntervals
    val tabsViewState = state.tabsViewState
    val otherInterval = state.otherDeliveryInterval
    val isTabsVisible = state.isTabsSupported

    val commonSpacings = LocalAppDimens.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = commonSpacings.largeSpacing,
                    vertical = commonSpacings.mediumSpacing,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            if (isTabsVisible) {
                // The selection lambda forwards the tapped tab index unchanged. The trailing
                // per-tab content lambda draws nothing.
                Tabs(
                    tabsViewState.tabs,
                    tabsViewState.selectedTabIndex,
                    { onTabSelect(it) },
                    Modifier.testTag("DeliveryTimeTabs"),
                ) { _, _ -> }
                Spacer(modifier = Modifier.height(commonSpacings.smallSpacing))
            }

            // without tab
            if (isTabsVisible.not()) {
                // Without tabs the grid passes isCompact = false, so cards have no height cap and
                // titles may wrap to two lines.
                NearestIntervals(
                    list = nearestIntervals,
                    state = warningViewState,
                    onSelect = onIntervalSelect,
                    isCompact = false,
                )
            } else {
                // with tab
                val selectedTab: DeliveryTab =
                    when (tabsViewState.selectedTabIndex) {
                        // Only indices 0 and 1 are mapped. Any other selectedTabIndex throws
                        // IllegalStateException during composition, so whatever builds the state
                        // must keep the index within these two values.
                        0 -> DeliveryTab.NEAREST
                        1 -> DeliveryTab.OTHER
                        else -> error("Tab value could be 0 or 1")
                    }

                if (selectedTab == DeliveryTab.NEAREST) {
                    // This call relies on the default isCompact = true, which caps each card at
                    // 63dp and each title at one line, unlike the tabless branch above.
                    NearestIntervals(
                        list = nearestIntervals,
                        state = warningViewState,
                        onSelect = onIntervalSelect,
                    )
                } else {
                    // When otherDeliveryInterval is null, OtherInterval composes nothing, so the
                    // OTHER tab shows an empty area below the tabs.
                    OtherInterval(
                        state = otherInterval,
                        onClick = onOtherClick,
                    )
                }
            }
        }
    }
}

/**
 * Shows the interval chosen outside the nearest list as a card, followed by a full-width row with
 * a watch icon, a label and a chevron, which calls onClick.
 */
@Composable
private fun OtherInterval(
    state: DeliveryIntervalsViewState.DeliveryIntervalViewState?,
    onClick: () -> Unit,
) {
    // Returning before anything is emitted leaves this slot blank for a null state.
    if (state == null) return

    val colors = LocalAppColors.current
    val commonSpacings = LocalAppDimens.current

    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // onSelect keeps its default no-op, so tapping this card does nothing; only the row below
        // reacts to taps.
        DeliveryIntervalItem(
            state = state,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = commonSpacings.largeSpacing)
                .clickableWithoutIndication(onClick)
                .testTag("ChangeTimeButton"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_watch_fill_24),
                contentDescription = null,
                tint = colors.mainPrimary,
            )
            // weight(1f) lets the label take all the width left in the row, which pushes the
            // chevron icon to the right edge.
            Texts.BodyMedium(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .weight(1f),
                text = stringResource(id = R.string.lp_cart_delivery_interval_change_time),
            )
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                tint = colors.mainPrimary,
            )
        }
    }
}

/**
 * Receives the whole nearest list and an independent warning flag, and forwards onSelect to every
 * card.
 */
@Suppress("MagicNumber")
@Composable
private fun NearestIntervals(
    list: List<DeliveryIntervalsViewState.DeliveryIntervalViewState>,
    state: DeliveryIntervalsViewState.NewTimingIntervalViewState.WarningViewState,
    onSelect: (String) -> Unit,
    isCompact: Boolean = true,
) {
    val commonSpacings = LocalAppDimens.current

    // Отображение в две колонки
    list.indices.chunked(2)
        .forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = commonSpacings.smallSpacing),
                horizontalArrangement = Arrangement.spacedBy(commonSpacings.largeSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // Rows come from indices chunked in pairs, so five intervals give rows [0,1],
                // [2,3] and [4]. A lone last item still has weight 1f, so it spans the full row
                // width instead of half.
                row.forEach { column ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        DeliveryIntervalItem(
                            state = list[column],
                            onSelect = onSelect,
                            isCompact = isCompact,
                        )
                    }
                }
            }
        }

    // The banner depends only on the warning state. HIGH_DEMAND shows it even when the list is
    // empty, and NONE adds nothing.
    when (state) {
        DeliveryIntervalsViewState.NewTimingIntervalViewState.WarningViewState.HIGH_DEMAND ->
            NonClickArea(
                modifier = Modifier.padding(top = commonSpacings.mediumSpacing),
                text = stringResource(R.string.lp_cart_delivery_interval_high_demand_warning),
                colors = NonClickAreaColors.Pink,
            )
        DeliveryIntervalsViewState.NewTimingIntervalViewState.WarningViewState.NONE -> Unit
    }
}

/**
 * Draws one interval as a rounded bordered card with a title and a footnote line, which an
 * optional lightning icon can precede.
 */
@Suppress("LongMethod")
@Composable
private fun DeliveryIntervalItem(
    state: DeliveryIntervalsViewState.DeliveryIntervalViewState,
    onSelect: (String) -> Unit = {},
    isCompact: Boolean = true,
) {
    val colors = LocalAppColors.current
    val commonSpacings = LocalAppDimens.current

    val isSelected = state.isSelected
    val isIncreasedDemand = state.isIncreasedDemand
    // Selected with increased demand gives an accentPurple border and text. Selected without it
    // gives mainPrimary. Unselected gives a mainDisable border and textPrimary text, whatever the
    // demand flag is.
    val borderColor =
        if (isSelected) {
            if (isIncreasedDemand) colors.accentPurple else colors.mainPrimary
        } else {
            colors.mainDisable
        }
    val textColor =
        if (isSelected) {
            if (isIncreasedDemand) colors.accentPurple else colors.mainPrimary
        } else {
            colors.textPrimary
        }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .let { modifier ->
                if (isCompact)
                    // The 63dp cap applies only in compact mode. Together with maxLines = 1 below,
                    // it keeps the cards in a grid row close to a uniform height.
                    modifier.heightIn(max = 63.dp)
                else
                    modifier
            }
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(12.dp),
            )
            .clickableWithoutIndication {
                // Taps on an already selected card are ignored, so onSelect receives the interval
                // id only when the selection would change.
                if (state.isSelected.not()) {
                    onSelect(state.id)
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = commonSpacings.mediumSpacing,
                    vertical = commonSpacings.largeSpacing,
                )
                .testTag("DeliveryIntervalItem"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Texts.BodyMedium(
                text = state.title,
                modifier = Modifier.testTag("DeliveryIntervalTime"),
                color = textColor,
                maxLines = if (isCompact) 1 else 2,
            )
            Row(verticalAlignment = Alignment.Top) {
                if (isIncreasedDemand) {
                    // The icon appears only for increased demand. Its tint follows selection:
                    // accentPurple when selected, textPrimary otherwise.
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_lightning_24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (isSelected) colors.accentPurple else colors.textPrimary
                    )
                }
                // A null subtitle is replaced with an empty string rather than skipping the
                // composable, so the footnote text stays in the layout beside any icon.
                Texts.Footnote1Medium(
                    text = state.subtitle ?: "",
                    modifier = Modifier.testTag("DeliveryIntervalDescription"),
                    color = textColor,
                )
            }
        }
    }
}
