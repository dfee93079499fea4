/*
 * Renders the body of a cart summary price bottom sheet in Compose, in two variants. The newer one
 * is driven by a DeliveryPrice view-state object. The legacy one is driven by separate strings and
 * a DeliveryType. Both entry points fire the analytics callback once when they enter composition,
 * then stack rows in a vertically scrolling, horizontally padded column that ends with an OK
 * button wired to onOkClick. Each price row places a weighted title at the start and its value at
 * the end, and each text carries a fixed test tag that UI tests locate it by.
 */
package com.torletor.platform.cart.finish.content

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.DividerDoted
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
fun CartSummaryPriceBottomSheetContent(
    onOkClick: () -> Unit,
    price: BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice,
    sendAnalytics: () -> Unit
) {
    // The key is Unit and never changes, so sendAnalytics runs once each time the sheet enters
    // composition rather than on every recomposition; if the sheet leaves composition and returns,
    // it fires again.
    LaunchedEffect(Unit) {
        sendAnalytics()
    }
    // The scroll state is remembered, so the offset survives recomposition. Padding comes after
    // verticalScroll, so it insets the content inside the scrollable area.
    Column(
        modifier = Modifier
            .verticalScroll(
                state = rememberScrollState(),
            )
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button is emitted after the price rows, so it scrolls with them at the end of the
        // content rather than staying pinned.
        DeliveryPriceContent(price)
        DrawBtnOk(onOkClick)
    }
}

@Composable
fun CartSummaryPriceBottomSheetContentLegacy(
    onOkClick: () -> Unit,
    totalPrice: String,
    deliveryPrice: String,
    promocode: String?,
    lentaTips: String?,
    sendAnalytics: () -> Unit,
    deliveryType: DeliveryType,
    priceWithoutCard: String,
    assemblyPrice: String
) {
    // This is the same once-per-entry analytics trigger as in the non-legacy sheet.
    LaunchedEffect(Unit) {
        sendAnalytics()
    }
    Column(
        modifier = Modifier
            .verticalScroll(
                state = rememberScrollState(),
            )
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RowWithTotalPriceLegacy(totalPrice)

        // For the shop type, the only price rows are the total and the price-without-card row;
        // promocode, tips, assembly and delivery rows are skipped.
        if (deliveryType == DeliveryType.shop) {
            RowWithPriceWithoutCardNumberOneLegacy(priceWithoutCard)
        }
        // For every non-shop type, promocode and tips rows appear only when their values are
        // non-null. An empty string still produces a row, because only null is checked. The
        // assembly row is always shown, and the delivery row only for DeliveryType.delivery.
        if (deliveryType != DeliveryType.shop) {
            promocode?.let { RowPromocode(promocode) }
            lentaTips?.let { RowLentaTips(lentaTips) }
            RowPriceWithAssemblyLegacy(assemblyPrice)
            if (deliveryType == DeliveryType.delivery) {
                RowPriceWithDeliveryLegacy(deliveryPrice)
            }
        }
        // The footer text depends on the delivery type alone, not on any of the price strings.
        DrawNonClickDescriptionLegacy(deliveryType)
        DrawBtnOk(onOkClick)
    }
}

/**
 * Rows are emitted in this order: total without discount; the optional discount summary and up to
 * three discount lines; a divider; the final total and description; then an optional divider
 * followed by assembly and delivery. The function has no layout of its own, so the rows stack only
 * because the caller places it inside a Column.
 */
@Composable
fun DeliveryPriceContent(
    price: BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice
) {
    val totalCostWithoutDiscount = price.totalCostWithoutDiscount
    val discountTotal = price.discountTotal
    val assemblyPrice = price.assemblyPrice
    val deliveryPrice = price.deliveryPrice
    RowWithTotalPriceWithoutDiscount(totalCostWithoutDiscount)
    // A row is drawn only when the value is neither null nor empty; orEmpty then just turns the
    // String? into the String the row takes.
    if (discountTotal.isNullOrEmpty().not()) {
        RowWithDiscountTotal(discountTotal.orEmpty())
    }
    val goodsDiscount = price.goodsDiscount
    // The three discount blocks differ only in title resource and test tags. A new discount kind
    // needs its own block with tags distinct from these.
    if (goodsDiscount.isNullOrEmpty().not()) {
        RowWithDiscount(
            titleRes = R.string.lp_cart_finish_goods_discount,
            value = goodsDiscount.orEmpty(),
            titleTag = "GoodsDiscountTitle",
            valueTag = "GoodsDiscountPrice"
        )
    }
    val promocodeDiscount = price.promocodeDiscount
    if (promocodeDiscount.isNullOrEmpty().not()) {
        RowWithDiscount(
            titleRes = R.string.lp_cart_summary_promo_title,
            value = promocodeDiscount.orEmpty(),
            titleTag = "PromocodeDiscountTitle",
            valueTag = "PromocodeDiscountPrice"
        )
    }
    val chipsDiscount = price.chipsDiscount
    if (chipsDiscount.isNullOrEmpty().not()) {
        RowWithDiscount(
            titleRes = R.string.lp_cart_finish_chips,
            value = chipsDiscount.orEmpty(),
            titleTag = "ChipsDiscountTitle",
            valueTag = "ChipsDiscountPrice"
        )
    }
    // This first divider is always drawn, even when no discount row appears above it.
    RowWithDivider(Modifier.padding(vertical = LocalAppDimens.current.mediumSpacing))

    RowWithTotalPrice(price.totalPrice)
    DrawNonClickDescription(price.description)
    // The second divider appears only if at least one row will follow it. For example,
    // deliveryPrice null and assemblyPrice "" are both empty, so nothing is drawn below the
    // description. With deliveryPrice "99", the divider and the delivery row both appear.
    if (!(deliveryPrice.isNullOrEmpty() && assemblyPrice.isNullOrEmpty())) {
        RowWithDivider(Modifier.padding(vertical = LocalAppDimens.current.mediumSpacing))
    }
    if (assemblyPrice.isNullOrEmpty().not()) {
        RowPriceWithAssembly(assemblyPrice.orEmpty())
    }
    if (deliveryPrice.isNullOrEmpty().not()) {
        RowPriceWithDelivery(deliveryPrice.orEmpty())
    }
}

@Composable
fun RowWithTotalPrice(totalPrice: String) {
    // The title's weight(1f) takes all remaining width, which pushes the total to the end of the
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The final total uses H3Bold for both title and value, so it stands out from the
        // BodyMedium and BodyBold detail rows.
        Texts.H3Bold(
            text = stringResource(id = R.string.lp_cart_summary_summary_title),
            modifier = Modifier
                .weight(1f)
                .testTag("PriceTitle")
        )
        Texts.H3Bold(
            text = totalPrice,
            modifier = Modifier
                .testTag("PriceSubtitle")
        )
    }
}

@Composable
fun RowWithTotalPriceLegacy(totalPrice: String) {
    // Legacy rows pad all four sides with mediumSpacing, whereas the newer rows pad only
    // vertically. Legacy rows are therefore also inset horizontally, on top of the column's own
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The legacy total is titled with the saving string resource, not the summary title used
        // in RowWithTotalPrice, but it keeps the same PriceTitle and PriceSubtitle test tags.
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_finish_title_saving_bottom_sheet),
            modifier = Modifier
                .weight(1f)
                .testTag("PriceTitle")
        )
        Texts.BodyBold(
            text = totalPrice,
            modifier = Modifier
                .testTag("PriceSubtitle")
        )
    }
}

@Composable
fun RowWithDiscount(
    @StringRes titleRes: Int,
    value: String,
    titleTag: String,
    valueTag: String
) {
    // Top and bottom padding here match the vertical padding of the neighbouring rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = LocalAppDimens.current.mediumSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The extra start padding indents the title, so discount lines read as sub-items of the
        // total. Both texts use textSecondary to sit visually below the main rows.
        Texts.BodyMedium(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing)
                .weight(1f)
                .testTag(titleTag),
            color = LocalAppColors.current.textSecondary,
        )
        Texts.BodyBold(
            text = value,
            modifier = Modifier
                .testTag(valueTag),
            color = LocalAppColors.current.textSecondary,
        )
    }
}

@Composable
fun RowWithDiscountTotal(discount: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title comes from the platform palette's strings rather than R.string, so the wording
        // depends on the active palette.
        Texts.BodyMedium(
            text = stringResource(id = PlatformPaletteContainer.get().strings.savingWithComplete),
            modifier = Modifier
                .weight(1f)
                .testTag("DiscountTotal")
        )
        // The discount sum appears as a large green label, with a small start gap separating it
        // from the title.
        Label(
            text = discount,
            size = LabelSize.LARGE,
            modifier = Modifier
                .padding(start = LocalAppDimens.current.smallSpacing),
            textColor = LocalAppColors.current.secondaryGreen,
            backgroundColor = LocalAppColors.current.accentGreen,
        )
    }
}

@Composable
fun RowWithPriceWithoutCardNumberOneLegacy(priceWithoutCard: String) {
    // This row is used only by the legacy sheet, and only for the shop delivery type.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_finish_title_price_without_card),
            modifier = Modifier
                .weight(1f)
                .testTag("CardNumberOneTitle")
        )
        Texts.BodyBold(
            text = priceWithoutCard,
            modifier = Modifier
                .testTag("CardNumberOneSubtitle")
        )
    }
}

@Composable
fun RowWithTotalPriceWithoutDiscount(totalCostWithoutDiscount: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_checkout_price_without_discount),
            modifier = Modifier
                .weight(1f)
                .testTag("PriceWithoutDiscountTitle")
        )
        Texts.BodyBold(
            text = totalCostWithoutDiscount,
            modifier = Modifier
                .testTag("PriceWithoutDiscountSubtitle")
        )
    }
}

@Composable
fun RowWithDivider(modifier: Modifier) {
    // The caller's modifier goes on the wrapping Box, so each caller controls the spacing around
    // the divider.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The divider is a fixed 2.dp high and fills the width. The two trailing dp values are
        // passed positionally to DividerDoted.
        DividerDoted(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = LocalAppColors.current.backgroundTertiary,
            2.dp,
            5.dp
        )
    }
}

@Composable
fun RowLentaTips(lentaTips: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_summary_ball_title),
            modifier = Modifier
                .weight(1f)
                .testTag("LentaTipsTitle")
        )
        // The nested Row keeps the tips value and its icon together as one unit at the end of the
        // outer row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.BodyBold(
                text = lentaTips,
                modifier = Modifier
                    .testTag("LentaTipsSubtitle")
            )
            // The icon comes from the palette's drawables. A null contentDescription means screen
            // readers skip it and announce only the value.
            Image(
                modifier = Modifier
                    .padding(start = 6.dp, top = 3.dp)
                    .size(13.dp),
                painter = painterResource(
                    id = PlatformPaletteContainer.get().drawables.points
                ),
                contentDescription = null
            )
        }
    }
}

@Composable
fun RowPromocode(promocode: String) {
    // This row reuses the promo title resource from the newer sheet's promocode discount row, but
    // uses different test tags ("PromoCodeTitle" rather than "PromocodeDiscountTitle").
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_summary_promo_title),
            modifier = Modifier
                .weight(1f)
                .testTag("PromoCodeTitle")
        )
        Texts.BodyBold(
            text = promocode,
            modifier = Modifier
                .testTag("PromoCodeSubtitle")
        )
    }
}

@Composable
fun DrawNonClickDescription(
    description: String
) {
    // The description is shown as given, with no emptiness check, so an empty string still
    // produces an empty NonClickArea plus its padding.
    Box(
        modifier = Modifier
            .padding(vertical = LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NonClickArea(
                modifier = Modifier
                    .fillMaxWidth(),
                text = description
            )
        }
    }
}

@Composable
fun DrawNonClickDescriptionLegacy(deliveryType: DeliveryType) {
    Box(
        modifier = Modifier
            .padding(LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Chosen by the position of the delivery type among its three entries
            val result = when (deliveryType.ordinal) {
                // Ordinals 0 and 1 map to the min-cart-summary text, and ordinal 2 maps to the
                // no-pickup text. Any other ordinal throws NoWhenBranchMatchedException during
                // composition, so adding or reordering DeliveryType entries changes the text shown
                // or crashes the sheet.
                0 -> stringResource(R.string.lp_cart_finish_desc_min_cart_summary_price_bottom_sheet)
                1 -> stringResource(R.string.lp_cart_finish_desc_min_cart_summary_price_bottom_sheet)
                2 -> stringResource(R.string.lp_cart_finish_desc_no_pickup_summary_price)
                else -> throw NoWhenBranchMatchedException()
            }
            NonClickArea(
                modifier = Modifier
                    .fillMaxWidth(),
                text = result
            )
        }
    }
}

@Composable
fun RowPriceWithDelivery(deliveryPrice: String) {
    // This is the non-legacy delivery row. It shares title and tags with
    // RowPriceWithDeliveryLegacy and differs only in using vertical-only padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_finish_title_delivery_bottom_sheet),
            modifier = Modifier
                .weight(1f)
                .testTag("DeliveryTitle")
        )
        Texts.BodyBold(
            text = deliveryPrice,
            modifier = Modifier
                .testTag("DeliverySubtitle")
        )
    }
}

@Composable
fun RowPriceWithAssembly(deliveryPrice: String) {
    // The parameter named deliveryPrice carries the value shown under the assembly title; callers
    // pass the assembly price here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_finish_title_assemble_bottom_sheet),
            modifier = Modifier
                .weight(1f)
                .testTag("AssemblyTitle")
        )
        Texts.BodyBold(
            text = deliveryPrice,
            modifier = Modifier
                .testTag("AssemblySubtitle")
        )
    }
}

@Composable
fun RowPriceWithDeliveryLegacy(deliveryPrice: String) {
    // This legacy delivery row has all-sides padding and is shown only for DeliveryType.delivery.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_finish_title_delivery_bottom_sheet),
            modifier = Modifier
                .weight(1f)
                .testTag("DeliveryTitle")
        )
        Texts.BodyBold(
            text = deliveryPrice,
            modifier = Modifier
                .testTag("DeliverySubtitle")
        )
    }
}

@Composable
fun RowPriceWithAssemblyLegacy(deliveryPrice: String) {
    // This legacy assembly row is shown for every non-shop delivery type. As in the non-legacy
    // version, its parameter named deliveryPrice holds the assembly value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_finish_title_assemble_bottom_sheet),
            modifier = Modifier
                .weight(1f)
                .testTag("AssemblyTitle")
        )
        Texts.BodyBold(
            text = deliveryPrice,
            modifier = Modifier
                .testTag("AssemblySubtitle")
        )
    }
}

@Composable
fun DrawBtnOk(
    onOkClick: () -> Unit
) {
    // The button only invokes onOkClick and does nothing else here; dismissing the sheet is up to
    // the caller's callback.
    val textOk = stringResource(R.string.lp_cart_finish_title_btn_ok)
    // The large top padding separates the button from the last row, and fillMaxWidth stretches it
    // across the padded column.
    Buttons.PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        text = textOk,
        onClick = onOkClick,
    )
}
