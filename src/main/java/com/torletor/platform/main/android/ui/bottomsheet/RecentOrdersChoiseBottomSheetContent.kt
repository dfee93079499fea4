/*
 * Builds the body of a bottom sheet listing recent orders, an optional discount offer, an optional
 * goal and a link to items awaiting a rating, each drawn as a row with the shared Cells.Cell
 * component. RecentOrderChoice is the entry point: it reads one RecentOrdersChoiceBottomSheetData
 * and decides which of the other composables to emit, in a fixed top-to-bottom order. It passes
 * each row its click callback unchanged. None of these composables remembers state; what they show
 * comes from the data object and app resources, and clicks go back to the caller through the
 * lambdas.
 */
package com.torletor.platform.main.android.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.android.utils.getOrderStatusIcon
import com.torletor.platform.main.android.viewstate.OrderViewState
import com.torletor.platform.main.android.viewstate.RecentOrdersChoiceBottomSheetData
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.IconSize
import com.torletor.uikit.components.Texts

/**
 * Emits a title header followed by one cell. count is passed twice to pluralStringResource, once
 * to pick the plural form and once as the format argument, so a count of 3 selects the form for 3
 * and also prints 3. onClick is attached to the trailing chevron icon.
 */
@Composable
fun ReviewableItemsSection(
    onClick: () -> Unit,
    count: Int
) {
    Headers.Header(
        type = Headers.HeaderType.TitleHeader(
            title = stringResource(R.string.lp_core_main_android_another)
        )
    )
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.IconWithBackground(
                painter = painterResource(R.drawable.lp_core_uikit_ic_rating_star_filled_mini),
                iconSize = IconSize.Large,
                tint = { LocalAppColors.current.accentYellow },
                iconBackground = { LocalAppColors.current.secondaryYellow }
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.lp_core_main_android_rate_products_title),
                subtitle = pluralStringResource(
                    id = R.plurals.lp_core_main_android_tasks_reviewable_items_plurals,
                    count,
                    count
                )
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = onClick
            )
        )
    )
}

@Composable
fun RecentOrderChoice(
    data: RecentOrdersChoiceBottomSheetData,
    onRecentOrderClick: (String) -> Unit,
    onDiscountClick: () -> Unit,
    onGoalClick: () -> Unit,
    onReviewableClick: () -> Unit,
    onGoalShown: () -> Unit,
    onRepeatOrderClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Order history
        for (currentRecentOrder in data.recentOrders) {
            // One row per entry in recentOrders, in list order. An empty list emits no order rows.
            RecentOrderCell(
                state = currentRecentOrder,
                onOrderClick = onRecentOrderClick,
                onClick = onRepeatOrderClick
            )
        }
        // The outer flag gates both the title and the discount cell. The title has its own flag,
        // so it can appear with no discount cell when availableDiscount is null. The discount cell
        // is never shown while isShowAnotherOffers is false, even if availableDiscount is set.
        if (data.isShowAnotherOffers) {
            if (data.isShowAnotherOffersTitle) OtherOffersTitle()
            data.availableDiscount?.let {
                AvailableDiscountCell(
                    offer = it, onDiscountClick = onDiscountClick
                )
            }
        }
        // The goal cell does not depend on isShowAnotherOffers; it appears whenever goal is
        // non-null.
        data.goal?.let {
            // This runs once when the goal cell enters composition, not on every recomposition.
            LaunchedEffect(Unit) { onGoalShown() }
            GoalCell(
                it, onGoalClick = onGoalClick
            )
        }

        // Inside with, this is the item count. When it is zero the whole section, header included,
        // is skipped.
        with(data.reviewableItems.count()) {
            if (this > 0)
                ReviewableItemsSection(
                    onClick = onReviewableClick,
                    count = this
                )
        }

        // This bottom spacer is always emitted, even when every section above is empty.
        Spacer(modifier = Modifier.size(12.dp))
    }
}

@Composable
fun RecentOrderCell(
    state: OrderViewState,
    onOrderClick: (String) -> Unit,
    onClick: () -> Unit,
) {
    // iconItem is null at least when orderStatusCode is null. In that case the row starts with
    // CellBodyStart.Empty instead of a status icon.
    val iconItem = state.orderStatusCode?.let { getOrderStatusIcon(it) }
    val start = if (iconItem != null) {
        CellBodyStart.IconWithBackground(
            painter = painterResource(id = iconItem.icon),
            iconSize = IconSize.Large,
            tint = { LocalAppColors.current.backgroundPrimary },
            iconBackground = { iconItem.iconBackground },
        )
    } else {
        CellBodyStart.Empty
    }
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = start,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = state.title,
                subtitle = state.subTitle
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onOrderClick(state.id)
                    onClick()
                }
            )
        ),
        modifier = Modifier.testTag("Item ${state.orderStatusCode}")
    )
}

/**
 * Matches AvailableDiscountCell except for the icon tint, which here is backgroundPrimary instead
 * of mainPrimary. offer.backgroundColor() is called inside the lambda, so it is evaluated when the
 * cell asks for the color.
 */
@Composable
fun GoalCell(
    offer: RecentOrdersChoiceBottomSheetData.AvailableOffer,
    onGoalClick: () -> Unit,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.IconWithBackground(
                painter = painterResource(id = offer.icon),
                iconSize = IconSize.Large,
                tint = { LocalAppColors.current.backgroundPrimary },
                iconBackground = { offer.backgroundColor() }
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = offer.title,
                subtitle = offer.subTitle
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = onGoalClick
            )
        )
    )
}

@Composable
fun AvailableDiscountCell(
    offer: RecentOrdersChoiceBottomSheetData.AvailableOffer,
    onDiscountClick: () -> Unit,
) {
    // Same layout as GoalCell but tinted with mainPrimary. It is shown only through the
    // isShowAnotherOffers branch of RecentOrderChoice.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.IconWithBackground(
                painter = painterResource(id = offer.icon),
                iconSize = IconSize.Large,
                tint = { LocalAppColors.current.mainPrimary },
                iconBackground = { offer.backgroundColor() }
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = offer.title,
                subtitle = offer.subTitle
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = onDiscountClick
            )
        )
    )
}

@Composable
fun OtherOffersTitle() {
    // Section label drawn above the discount cell. Its color and padding come from the current
    // theme locals, so it follows whichever LocalAppColors and LocalAppDimens are provided.
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.lp_core_main_android_other_discounts),
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = LocalAppDimens.current.mediumSpacing
        )
    )
}
