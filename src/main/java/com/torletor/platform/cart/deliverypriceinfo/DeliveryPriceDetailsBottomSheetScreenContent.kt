/*
 * Builds the delivery-price bottom sheet and draws it with Compose. The entry composable collects
 * the view model's state and reads the cart from the state's cart cache and the current delivery
 * type from the mapper's addresses service. From these it derives a title, price levels, a notice
 * block, and picker and weight rows, recomputing them on every recomposition. It packs them into
 * one view state for DeliveryPriceDetailsContent, which lays out the handle, TitleRow, a
 * DeliveryStep per level, NonClickAreaContent, AdditionalInfo rows and an OK button. All three
 * close paths navigate with CartCommand.CloseDeliveryPriceInfoDialog, but only the close icon and
 * the OK button also send the analytics Close effect.
 */
package com.torletor.platform.cart.deliverypriceinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.lansatec.core.price.PriceFormatter
import com.torletor.platform.cart.android.deliverypriceinfo.getCurrentOrFirst
import com.torletor.platform.cart.android.deliverypriceinfo.hasMinPriceException
import com.torletor.platform.cart.android.deliverypriceinfo.iZeroPrice
import com.torletor.platform.services.api.addresses.currentDeliveryType
import java.math.BigDecimal

/**
 * The opt-in is required by testTagsAsResourceId, used on the Surface below; the view state is
 * assembled here on each recomposition rather than received ready-made.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun DeliveryPriceDetailsBottomSheetScreenContent(model: DeliveryPriceInfoBottomSheetViewModel) {
    UIKitTheme(false) {
        // Only the two top corners are rounded; the shape is applied by clipping the Surface
        // further down.
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
        // collectAsState recomposes this function whenever stateFlow emits, so every derived value
        // below is rebuilt from the latest state.
        val state by model.stateFlow.collectAsState()

        // Maps the bottom sheet state to the view state
        val mapper = model.stateToViewStateMapper
        val sheetState = state
        val context = mapper.context
        val pricesStateMapper = mapper.pricesStateMapper
        val cartCache = sheetState.cartCache
        // The delivery type picks the branch for the title and the notice block, and it picks the
        // subtitle resources for the picker and weight rows.
        val deliveryType = mapper.addressesService.currentDeliveryType()
        // Null when the cart, its delivery block or the price list is missing; the title then gets
        // no price suffix and the level list ends up empty.
        val deliveryPrices = cartCache.getCart()?.delivery?.deliveryPrices

        val title = if (deliveryType.isDelivery) {
            buildString {
                append(context.getString(R.string.lp_cart_finish_tab_delivery))
                // The title price comes from the entry returned by getCurrentOrFirst; if that
                // entry or the whole list is null, the title shows no price.
                val currentPrice = deliveryPrices?.getCurrentOrFirst()?.deliveryPrice
                val titlePrice = if (deliveryPrices == null || currentPrice == null) {
                    DeliveryTitlePrice.None
                } else when {
                    // Branch order matters. A new user gets Free even when the current price is
                    // non-zero, and a current entry that passes iZeroPrice gives Free before auth
                    // or cart checks run.
                    sheetState.isNewUser -> DeliveryTitlePrice.Free
                    deliveryPrices.any { it.isCurrent && it.iZeroPrice() } -> DeliveryTitlePrice.Free
                    // compareTo is used instead of equals because BigDecimal.equals also compares
                    // scale, so 0.00 would not equal ZERO. An unauthorized user with a non-empty
                    // cart and price 150 gets Range(150); with price 0 the case falls through to
                    // None.
                    !sheetState.isAuthorized && !sheetState.isCartEmpty && currentPrice.compareTo(BigDecimal.ZERO) != 0 ->
                        DeliveryTitlePrice.Range(currentPrice)
                    // An authorized user with a non-empty cart gets Free for a zero price and the
                    // exact price otherwise. An empty cart that is not covered above gives None.
                    sheetState.isAuthorized && !sheetState.isCartEmpty ->
                        if (currentPrice.compareTo(BigDecimal.ZERO) == 0) {
                            DeliveryTitlePrice.Free
                        } else {
                            DeliveryTitlePrice.Price(currentPrice)
                        }
                    else -> DeliveryTitlePrice.None
                }
                // None leaves only the tab text. Free adds a separator, the lowercased free string
                // and "!". Range fills lp_cart_range with MINIMUM_COST_VALUE as the lower bound
                // and the current price as the upper. Price adds the separator and the formatted
                // price.
                when (titlePrice) {
                    DeliveryTitlePrice.None -> Unit
                    DeliveryTitlePrice.Free -> {
                        append(" \u2014 ")
                        append(context.getString(R.string.lp_cart_free).lowercase())
                        append("!")
                    }
                    is DeliveryTitlePrice.Range -> append(
                        " " + context.getString(
                            R.string.lp_cart_range,
                            pricesStateMapper.formatIntegerCost(MINIMUM_COST_VALUE),
                            pricesStateMapper.formatIntegerCost(titlePrice.endPrice)
                        )
                    )
                    is DeliveryTitlePrice.Price -> {
                        append(" \u2014 ")
                        append(pricesStateMapper.formatIntegerCost(titlePrice.value))
                    }
                }
            }
        } else {
            // The pickup title never shows a delivery price. The first cart notice accepted by
            // hasMinPriceException supplies minCost; when there is no such notice or it has no
            // minCost, the plain pickup tab text is used.
            buildString {
                val minCost = cartCache.getCart()?.cartNotices?.cartNoticeList
                    ?.firstOrNull { hasMinPriceException(it) }
                    ?.data?.minCost
                if (minCost != null) {
                    append(
                        context.getString(
                            R.string.lp_cart_pickup_min_cart_price,
                            pricesStateMapper.formatIntegerCost(minCost)
                        )
                    )
                } else {
                    append(context.getString(R.string.lp_cart_finish_tab_pickup))
                }
            }
        }

        // One level is made per delivery price entry, in list order. Its label formats basketPrice
        // into the short range string, and its colors depend on both the sheet state and the
        // entry. The text helper receives the whole list as well as the entry.
        val levels = deliveryPrices?.map { item ->
            DeliveryPriceLevelViewState(
                DeliveryPriceLevelViewState.CartPriceBlock(
                    context.getString(
                        R.string.lp_cart_range_short,
                        pricesStateMapper.formatIntegerCost(item.basketPrice)
                    ),
                    DeliveryPriceContentColor(sheetState, item),
                    DeliveryPriceBackgroundColor(sheetState, item)
                ),
                DeliveryPriceFormattedText(mapper, sheetState, item, deliveryPrices)
            )
        } ?: emptyList()

        // The first matching case wins. A new user gets the discount block even on pickup;
        // otherwise pickup takes priority over the cart-empty check.
        val nonClickAreaViewState: NonClickAreaViewState = when {
            sheetState.isNewUser -> {
                // The same count both selects the plural form and fills its number. With 3, the
                // plural for 3 is chosen, "3" is inserted into it, and the result goes into the
                // title string.
                val ordersCount = mapper.togglesRepository.deliveryCostFirstFreeDeliveryOrders()
                NonClickAreaViewState.AvailableDiscount(
                    context.getString(
                        R.string.lp_cart_delivery_price_info_new_user_non_click_title,
                        context.resources.getQuantityString(
                            R.plurals.lp_cart_delivery_price_info_orders_plural,
                            ordersCount,
                            ordersCount
                        )
                    ),
                    subtitleText = context.getString(R.string.lp_cart_delivery_price_info_new_user_non_click_subtitle)
                )
            }
            deliveryType.isPickup -> NonClickAreaViewState.Pickup(
                context.getString(R.string.lp_cart_delivery_price_info_pickup_warning)
            )
            sheetState.isCartEmpty -> NonClickAreaViewState.EmptyCart(
                context.getString(R.string.lp_cart_delivery_price_info_empty_basket_warning)
            )
            else -> NonClickAreaViewState.ExistCart(
                context.getString(R.string.lp_cart_delivery_price_info_exist_basket_warning)
            )
        }

        // A null assembly price hides the picker row through the first PickerInfoViewState
        // argument; its text then collapses to an empty string.
        val assemblyPrice = cartCache.getCart()?.delivery?.assemblyPrice
        val pickerSubtitle = context.getString(
            if (deliveryType.isDelivery) {
                R.string.lp_cart_delivery_price_info_picker_subtitle
            } else {
                R.string.lp_cart_delivery_price_info_pickup_picker_subtitle
            }
        )
        // Zero, compared by value, shows the free string and any other amount shows its formatted
        // cost. The result is capitalized for the current locale so the row starts with an
        // upper-case letter whatever the resource case.
        val assemblyPriceText = when {
            assemblyPrice == null -> null
            assemblyPrice.compareTo(BigDecimal.ZERO) == 0 -> context.getString(R.string.lp_cart_free)
            else -> pricesStateMapper.formatIntegerCost(assemblyPrice)
        }.orEmpty().capitalize(Locale.current)
        val pickerInfoViewState = PickerInfoViewState(assemblyPrice != null, pickerSubtitle, assemblyPriceText)

        val maxWeight = cartCache.getCart()?.delivery?.maxWeight
        // The weight is formatted with the "#,0" pattern through PriceFormatter, and a fixed unit
        // suffix is appended; a null weight gives null and then an empty string.
        val formattedWeight = maxWeight?.let { PriceFormatter.create("#,0").format(it) + " \u043a\u0433" }
        // The weight row shows only for a non-null, non-zero maximum; for example 0.00 compares
        // equal to ZERO and hides the row.
        val weightLimitInfoViewState = WeightLimitInfoViewState(
            maxWeight != null && maxWeight.compareTo(BigDecimal.ZERO) != 0,
            context.getString(
                if (deliveryType.isDelivery) {
                    R.string.lp_cart_delivery_price_info_weight_limit_subtitle
                } else {
                    R.string.lp_cart_delivery_price_info_pickup_weight_limit_subtitle
                }
            ),
            formattedWeight.orEmpty()
        )

        // Arguments are positional, so their order must follow the constructor's parameter order.
        val viewState = DeliveryPriceInfoBottomSheetViewState(
            title,
            levels,
            nonClickAreaViewState,
            pickerInfoViewState,
            weightLimitInfoViewState
        )

        // testTagsAsResourceId exposes the testTag values in this subtree as resource ids to UI
        // automation tools. The clip gives the sheet its rounded top.
        Surface(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .clip(shape),
            color = LocalAppColors.current.backgroundPrimary
        ) {
            DeliveryPriceDetailsContent(model, viewState)
        }
    }
}

@Composable
private fun DeliveryPriceDetailsContent(
    model: DeliveryPriceInfoBottomSheetViewModel,
    state: DeliveryPriceInfoBottomSheetViewState
) {
    // System back closes the dialog without sending the analytics Close effect that the close icon
    // and OK button send.
    LifecycleFixedBackHandler { model.router.navigate(CartCommand.CloseDeliveryPriceInfoDialog) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        // The drag-handle image has no content description and carries the "Hide" test tag.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
            contentDescription = "",
            modifier = Modifier
                .testTag("Hide")
                .align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(color = LocalAppColors.current.mainDisable)
        )

        Spacer(modifier = Modifier.height(22.dp))

        val title = state.title
        val pickerInfo = state.pickerInfoViewState
        val isPickerNeedToShow = pickerInfo.isNeedToShow
        val levels = state.levels

        // The close icon first reports the analytics Close effect, then navigates to close the
        // dialog.
        TitleRow(
            onClose = {
                model.interactor.effect(DeliveryPriceInfoBottomSheetEffect.Analytics.Close)
                model.router.navigate(CartCommand.CloseDeliveryPriceInfoDialog)
            },
            title = title
        )

        Box(contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column headers and level rows appear only when levels exist, which means the
                // cart had a delivery price list.
                if (levels.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

                    Row(
                        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both header texts take weight 1f, so they split the row equally; the
                        // second is end-aligned to sit over the price column.
                        Texts.Footnote1Medium(
                            modifier = Modifier.weight(1f),
                            color = LocalAppColors.current.textSecondary,
                            text = stringResource(R.string.lp_cart_cart)
                        )

                        Texts.Footnote1Medium(
                            modifier = Modifier.weight(1f),
                            color = LocalAppColors.current.textSecondary,
                            textAlign = TextAlign.End,
                            text = stringResource(R.string.lp_cart_summary_delivery_title)
                        )
                    }

                    Column(
                        modifier = Modifier.padding(vertical = LocalAppDimens.current.largeSpacing),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A divider follows every level, including the last one.
                        levels.forEach { level ->
                            DeliveryStep(state = level)
                            Divider(color = LocalAppColors.current.backgroundSecondary)
                        }
                    }
                }

                // The notice block is always shown, whichever variant was chosen.
                NonClickAreaContent(state.nonClickAreaViewState)

                if (isPickerNeedToShow) {
                    AdditionalInfo(
                        modifier = Modifier.testTag("PickerDescription"),
                        title = stringResource(R.string.lp_cart_delivery_price_info_picker_title),
                        subtitle = pickerInfo.subtitleText,
                        annotatedText = pickerInfo.formattedPriceText,
                        icon = R.drawable.lp_core_uikit_ic_pickup
                    )
                }

                val weightLimitInfo = state.weightLimitInfoViewState
                if (weightLimitInfo.isNeedToShow) {
                    // The separating divider is drawn only when both the picker row and the weight
                    // row are visible.
                    if (isPickerNeedToShow) {
                        Divider(color = LocalAppColors.current.backgroundSecondary)
                    }

                    AdditionalInfo(
                        modifier = Modifier.testTag("WeightLimitDescription"),
                        title = stringResource(R.string.lp_cart_delivery_price_info_weight_limit_title),
                        subtitle = weightLimitInfo.subtitleText,
                        annotatedText = weightLimitInfo.formattedWeightText,
                        icon = R.drawable.lp_core_uikit_ic_scales_24
                    )
                }

                // The OK button behaves like the close icon: it sends the analytics effect, then
                // closes.
                Buttons.PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(top = LocalAppDimens.current.largeSpacing),
                    text = stringResource(R.string.lp_cart_delivery_price_info_ok),
                    onClick = {
                        model.interactor.effect(DeliveryPriceInfoBottomSheetEffect.Analytics.Close)
                        model.router.navigate(CartCommand.CloseDeliveryPriceInfoDialog)
                    }
                )

                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            }
        }
    }
}

/**
 * Draws one price level: a colored cart label on the left and the delivery price text pushed to
 * the right edge by a weighted spacer.
 */
@Composable
fun DeliveryStep(state: DeliveryPriceLevelViewState) {
    val cartPriceBlock = state.cartPriceBlock
    val titleText = cartPriceBlock.text
    Row(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The block's colors are read by calling its functions during composition; the content
        // color tints both the text and the cart icon.
        Label(
            text = titleText,
            size = LabelSize.MEDIUM,
            modifier = Modifier.testTag("DeliveryConditionDescription"),
            backgroundColor = cartPriceBlock.backgroundColor(),
            textColor = cartPriceBlock.contentColor(),
            leadingIcon = painterResource(R.drawable.lp_core_uikit_ic_shopping_cart_16),
            iconSpacing = LocalAppDimens.current.smallSpacing,
            colorFilter = ColorFilter.tint(cartPriceBlock.contentColor())
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )

        // The formatted price text is produced here by calling the level's function during
        // composition.
        Texts.CaptionMedium(
            text = state.deliveryPriceFormattedText(),
            modifier = Modifier.testTag("DeliveryConditionValue"),
            textAlign = TextAlign.End
        )
    }
}

/**
 * The discount variant gets its own gift card layout with a secondary subtitle. Every other
 * variant goes to the UI kit NonClickArea, using the variant's text and colors at a fixed 19.6sp
 * font size.
 */
@Composable
fun NonClickAreaContent(state: NonClickAreaViewState) {
    when (state) {
        is NonClickAreaViewState.AvailableDiscount -> {
            // The padding is applied before the background, so the colored area is inset from the
            // sheet edges by largeSpacing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppDimens.current.largeSpacing)
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = LocalAppShapes.current.nonClickAreaShape
                    )
                    .testTag("DeliveryConditionNonClickArea"),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = LocalAppDimens.current.largeSpacing,
                        vertical = 12.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_gift_24),
                        contentDescription = null,
                        modifier = Modifier.padding(end = LocalAppDimens.current.largeSpacing),
                        tint = LocalAppColors.current.mainPrimary
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Texts.BodyMedium(text = state.getText())
                        Texts.Footnote1Medium(
                            modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
                            color = LocalAppColors.current.textSecondary,
                            text = state.subtitleText
                        )
                    }
                }
            }
        }
        else -> NonClickArea(
            modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
            text = state.getText(),
            colors = state.getColor(),
            fontSize = 19.6.sp
        )
    }
}

/**
 * A shared cell for the picker and weight rows: an icon tinted with mainPrimary, a title with
 * subtitle, and a trailing annotated text.
 */
@Composable
fun AdditionalInfo(
    modifier: Modifier,
    title: String,
    subtitle: String,
    annotatedText: String,
    icon: Int
) {
    Cells.Cell(
        CellBodyParameters(
            CellBodyStart.Icon(
                painter = painterResource(icon),
                tint = { LocalAppColors.current.mainPrimary }
            ),
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = title,
                subtitle = subtitle
            ),
            CellBodyEnd.AnnotatedText(annotatedText),
            true
        ),
        modifier = modifier
    )
}

/**
 * A row with the close icon, a fixed 24dp gap and the bold title, padded horizontally by
 * largeSpacing.
 */
@Composable
fun TitleRow(onClose: () -> Unit, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before clickable, so the click indication is bounded by the circle instead of
        // the icon's square bounds.
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = "",
            modifier = Modifier
                .testTag("Close")
                .clip(CircleShape)
                .clickable { onClose() },
            tint = LocalAppColors.current.mainPrimary
        )

        Spacer(modifier = Modifier.width(24.dp))
        Texts.H3Bold(title, Modifier.testTag("Title"))
    }
}
