package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.content.old.SummaryDivider
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun SummaryBottomSheetContent(
    summary: OrderDetailsViewState.BottomSheetViewState.Body.Summary,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = LocalAppDimens.current.smallSpacing)
    Column(modifier = Modifier.testTag("SummaryBottomSheet")) {
        SummaryTitleValue(summary.twentyProductsTitle.orEmpty(), rowModifier, summary.priceSum)
        SummaryTitleValue(summary.promoTitle, rowModifier, summary.promoDiscount)
        SummaryTitleValue(summary.promoName.orEmpty(), rowModifier, summary.economy)
        SummaryDivider()
        SummaryTitleValue(stringResource(R.string.lp_cart_checkout_title_assembly), rowModifier, summary.packagePrice)
        if (!summary.isPickup) {
            SummaryTitleValue(stringResource(R.string.lp_cart_summary_delivery_title), rowModifier, summary.deliveryPrice)
        }
        SummaryTitleValue(stringResource(R.string.lp_cart_summary_ball_title), rowModifier, summary.loyalty)
        SummaryTitleValue(stringResource(R.string.lp_cart_summary_coins_title), rowModifier, summary.stampsDebited)
        SummaryTitleValue(stringResource(R.string.lp_cart_summary_ball_title), rowModifier, summary.loyaltyPointsNow)
        SummaryDivider()
        SummaryTitleValue(stringResource(R.string.lp_cart_summary_summary_title), rowModifier, summary.totalSum)
        SummaryTitleValue(stringResource(R.string.lp_cart_finish_title_saving_bottom_sheet), rowModifier, summary.totalEconomy)
        SummaryTitleValue("", rowModifier, summary.columnSum)
    }
}

@Composable
private fun SummaryTitleValue(title: String, modifier: Modifier, value: String?) {
    if (value.isNullOrEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Texts.BodyMedium(
            textAlign = TextAlign.Start,
            text = title,
            color = LocalAppColors.current.textPrimary
        )
        Texts.BodyBold(
            textAlign = TextAlign.Start,
            text = value,
            color = LocalAppColors.current.textPrimary
        )
    }
}
