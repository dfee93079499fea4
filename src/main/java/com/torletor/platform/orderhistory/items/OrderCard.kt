/*
 * Renders one order-history card in Jetpack Compose from an OrderViewStateData and holds no state
 * of its own. OrderCard stacks the header row (status icon, title, options button), an optional
 * delivery interval, the store label with the address, the product icons with a price pill, and
 * finally the action area that DrawActiveAction picks from data.activeActionType. Every user
 * interaction goes out through OrdersHistoryItemCallbacks. Card and options taps are direct
 * callback calls. Action buttons and star ratings send a one-element list of MVI effects to
 * performItemAction, keyed by the order id.
 */
package com.torletor.platform.orderhistory.items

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.viewstate.entity.OrderStatusIcon
import com.torletor.platform.orderhistory.content.OrdersHistoryItemCallbacks
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect
import com.torletor.platform.orderhistory.mvi.PaymentEffect
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect
import com.torletor.platform.orderhistory.mvi.WillBeSoonEffect
import com.torletor.platform.orderhistory.ui.GbStoreTypeIcon
import com.torletor.platform.orderhistory.ui.toThemeColor
import com.torletor.platform.orderhistory.viewState.ActiveActionType
import com.torletor.platform.orderhistory.viewState.OrderViewStateData
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.ProductIconRow
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.StarsSize
import com.torletor.uikit.components.Texts

/**
 * Draws the action area under the card body: first a spacer sized by the action type, then at most
 * one control. The incoming modifier is reused for the spacer and for each control, so whatever
 * the caller sets on it, such as the resource-id semantics from OrderCard, applies to all of them.
 */
@Composable
fun DrawActiveAction(
        data: OrderViewStateData,
        type: ActiveActionType,
        callbacks: OrdersHistoryItemCallbacks,
        isEditable: Boolean,
        modifier: Modifier
    ) {
        Spacer(
            modifier = modifier.height(
                when (type) {
                    // None gets zero height and matches no rendering branch below, so it adds
                    // nothing visible. Star ratings get the smaller medium gap, and every other
                    // type gets the large gap.
                    ActiveActionType.None -> 0.dp
                    is ActiveActionType.RateOrderStars -> LocalAppDimens.current.mediumSpacing
                    else -> LocalAppDimens.current.largeSpacing
                }
            )
        )
        // Each branch wraps its effect in a single-element list for performItemAction. RepeatOrder
        // passes the negated isOrderCanceled as the first argument of RepeatOrderEffect.Start, so
        // a canceled order sends Start(false, false) and any other sends Start(true, false).
        when (type) {
            // When isEditable is false, no button is drawn, but the large spacer above has already
            // been emitted. A tap asks the MVI layer whether to show the edit-order dialog,
            // passing false.
            ActiveActionType.EditOrder -> if (isEditable) {
                Buttons.PrimaryButton(
                    modifier = modifier.testTag("Button"),
                    text = stringResource(R.string.lp_cart_edit_order),
                    onClick = {
                        callbacks.performItemAction(
                            data.id,
                            listOf(OrderEditingEffect.EditOrderDialog.CheckForShowing(false)),
                        )
                    }
                )
            }

            // Unlike EditOrder, this branch ignores isEditable and navigates straight to order
            // editing with a NavigationEffect.
            ActiveActionType.EditableOrder ->
                Buttons.SecondaryButton(
                    modifier = modifier.testTag("Button"),
                    text = stringResource(R.string.lp_cart_navigate_to_editing),
                    onClick = {
                        callbacks.performItemAction(
                            data.id,
                            listOf(NavigationEffect.OpenOrderEdit(false))
                        )
                    })

            // Retrying payment starts by loading the payment type rather than opening a payment
            // screen directly.
            ActiveActionType.RepeatPayment -> Buttons.PrimaryButton(
                modifier = modifier.testTag("Button"),
                text = stringResource(R.string.lp_cart_repeat_payment),
                onClick = {
                    callbacks.performItemAction(
                        data.id,
                        listOf(PaymentEffect.LoadPaymentType.Start)
                    )
                })

            is ActiveActionType.RepeatOrder ->
                Buttons.SecondaryButton(
                    modifier = modifier.testTag("Button"),
                    text = stringResource(R.string.lp_cart_repeat_order),
                    onClick = {
                        callbacks.performItemAction(
                            data.id,
                            listOf(
                                RepeatOrderEffect.Start(
                                    !type.isOrderCanceled,
                                    false
                                )
                            )
                        )
                    })

            is ActiveActionType.RateOrderStars -> {
                // The full-width Box centers the star row horizontally inside the card.
                Box(
                    modifier = modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center) {
                    // The star size follows the rating settings: the OLD UI state uses 44 dp
                    // stars, and any other state uses 64 dp stars.
                    RatingStars.LineRatingStars(
                        modifier = modifier.testTag("Button"),
                        data = type.ratingStartData,
                        starsSize = if (type.ratingStartData.settings.stateUi ==
                            RatingStars.RatingStarsData.StateUi.OLD) StarsSize.Dp44 else StarsSize.Dp64,
                        onClick = { rating ->
                            if (rating != type.ratingStartData.indexOfSelectedRating) {
                                // This runs only when the tapped rating differs from the selected
                                // one. With indexOfSelectedRating at 3, tapping 3 does nothing,
                                // while tapping 4 sends RateStarsSelected with rate 4 plus the
                                // order's id, delivery date and delivery type.
                                callbacks.performItemAction(
                                    data.id,
                                    listOf(
                                        OrderRatingEffect.RateStarsSelected(
                                            orderId = data.id,
                                            deliveryDate = data.deliveryDate,
                                            deliveryType = data.deliveryType,
                                            rate = rating,
                                        ),
                                    ),
                                )
                            }
                        }
                    )
                }
            }

            else -> {
                // The remaining types reach this branch. Only the two WillBeSoon variants render
                // anything, each with an extra top padding spacer on top of the large spacer
                // above. Any other type leaves just that spacer.
                if (type is ActiveActionType.WillBeSoon.WillBeSoonActive) {
                    Spacer(Modifier.padding(top = LocalAppDimens.current.largeSpacing))
                    Buttons.PrimaryButton(
                        modifier = modifier.testTag("Button"),
                        text = stringResource(R.string.lp_cart_status_will_be_soon_button),
                        onClick = {
                            callbacks.performItemAction(
                                orderNumber = data.id,
                                action = listOf(
                                    WillBeSoonEffect.Clicked(
                                        orderId = data.id
                                    )
                                )
                            )
                        }
                    )
                } else if (type is ActiveActionType.WillBeSoon.WillBeSoonInactive) {
                    // The inactive variant shows the "preparing" text as a button with isActive
                    // false and no onClick, so it does not react to taps.
                    Spacer(Modifier.padding(top = LocalAppDimens.current.largeSpacing))
                    Buttons.PrimaryButton(
                        modifier = modifier.testTag("Button"),
                        text = stringResource(R.string.lp_cart_status_will_be_soon_preparing_button),
                        isActive = false,
                    )
                }
            }
        }
    }

/**
 * Draws a status icon on a 32 dp circle filled with the icon's background color. The icon has no
 * content description, so accessibility services treat it as decorative.
 */
@Composable
fun IconWithBackground(
    icon: OrderStatusIcon,
) {
    Box(
        modifier = Modifier
            .background(
                color = icon.iconBackground,
                shape = CircleShape,
            )
            .size(32.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Because the box is fixed at 32 dp, the mediumSpacing padding sets how large the glyph
        // appears. A larger spacing value shrinks the icon. The tint uses the primary background
        // color so the glyph contrasts with the colored circle.
        Icon(
            modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
            painter = painterResource(icon.icon),
            contentDescription = null,
            tint = LocalAppColors.current.backgroundPrimary,
        )
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is used on the DrawActiveAction modifier
 * below. The position parameter is used only to report which list slot was tapped.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrderCard(
    position: Int,
    modifier: Modifier,
    callbacks: OrdersHistoryItemCallbacks,
    data: OrderViewStateData,
) {
    // The shadow uses the same 16 dp rounded shape, so the elevation outline follows the card
    // corners. Tapping anywhere on the card that no inner clickable consumes reports an order
    // click.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = LocalAppDimens.current.elevationDefault,
                shape = RoundedCornerShape(16.dp)
            )
            .clickable {
                // The callback receives the list position together with the order id, the purchase
                // id used for rating, and the delivery type. It gets no effect list, unlike the
                // action buttons.
                callbacks.orderClicked(
                    position = position,
                    data.id,
                    data.purchaseIdForRate,
                    data.deliveryType
                )
            }
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(LocalAppDimens.current.largeSpacing),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header has its own composable so the status icon and options button logic
                // stay separate from the body layout.
                OrderCardHeaderRow(data, callbacks)
                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

                // The interval text and its 4 dp spacer are emitted only for a non-empty interval,
                // so orders without one collapse straight to the address row.
                if (data.formattedInterval.isNotEmpty()) {
                    Texts.FootnoteSemiBold(
                        text = data.formattedInterval,
                        modifier = Modifier.testTag("OrderInterval"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null storeLegend omits the label, and the address then starts at the row's
                    // left edge. The legend color value is converted with the Compose Color
                    // constructor.
                    data.storeLegend?.let { storeLegend ->
                        Label(
                            text = storeLegend.name,
                            size = LabelSize.SMALL,
                            backgroundColor = Color(storeLegend.color),
                            modifier = Modifier
                                .padding(end = LocalAppDimens.current.smallSpacing),
                        )
                    }
                    // The address is kept to one line with an ellipsis so long addresses cannot
                    // push the card taller.
                    Texts.Caption1Medium(
                        text = data.address,
                        modifier = Modifier.testTag("OrderAddress"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = LocalAppColors.current.textSecondary,
                    )
                }
                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ProductIconRow(
                        modifier = Modifier.testTag("OrderProductIcons"),
                        state = ProductIconState(
                            size = ProductIconState.Size.Dp40,
                            items = data.productIcons
                        )
                    )
                    // The weighted spacer takes all leftover width, pushing the price pill to the
                    // right edge whatever the number of product icons.
                    Spacer(modifier = Modifier.weight(1f))
                    // The pill's fixed 40 dp height matches the Dp40 product icons, so the price
                    // lines up with the icon row.
                    Box(
                        modifier = Modifier
                            .height(40.dp)
                            .background(
                                color = LocalAppColors.current.backgroundSecondary,
                                shape = LocalAppShapes.current.labelShapes.extraLarge
                            )
                            .padding(
                                vertical = 0.dp,
                                horizontal = LocalAppDimens.current.mediumSpacing
                            ),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Texts.FootnoteBold(
                            text = data.formattedPrice,
                            modifier = Modifier.testTag("OrderPrice"),
                        )
                    }
                }
                DrawActiveAction(
                    data = data,
                    type = data.activeActionType,
                    callbacks = callbacks,
                    isEditable = data.isOrderEditable,
                    // Exposes the test tags below as resource ids for UI tests.
                    modifier = Modifier.semantics { testTagsAsResourceId = true }
                )
            }
        }
    }
}

/**
 * Lays out the status icon, the title taking the remaining width, and an options button at the
 * end. The icon and title both come from data.statusIconBranch and related fields.
 */
@Composable
fun OrderCardHeaderRow(data: OrderViewStateData, callbacks: OrdersHistoryItemCallbacks) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon value is built before the branch below and is only used when there is no
        // gbIcon. Its background color is mapped to the theme with toThemeColor.
        val icon = OrderStatusIcon(
            icon = data.statusIconBranch.icon,
            iconBackground = data.statusIconBranch.backgroundColor.toThemeColor(),
        )
        // A non-null gbIcon replaces the circular status icon with GbStoreTypeIcon. Otherwise the
        // elvis branch draws IconWithBackground.
        data.statusIconBranch.gbIcon?.let { gbIcon ->
            GbStoreTypeIcon(icon = gbIcon, modifier = Modifier)
        } ?: IconWithBackground(icon)
        // gbStoreTitle takes precedence over statusTitle whenever it is non-null. weight(1f) gives
        // the title all the width between the icon and the options button.
        Texts.BodySemiBold(
            text = data.gbStoreTitle ?: data.statusTitle,
            modifier = Modifier
                .testTag("OrderStatusTitle")
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = LocalAppDimens.current.mediumSpacing)
                .align(Alignment.CenterVertically)
        )
        // Clipping to a circle before clickable keeps the tap ripple round. This clickable sits
        // inside the card's own clickable, so options taps do not also report an order click.
        CircleIcon(
            id = R.drawable.lp_core_uikit_ic_options_bg_24,
            modifier = Modifier
                .testTag("OpenControlOrder")
                .clip(CircleShape)
                .align(Alignment.CenterVertically)
                .clickable {
                    // Only the order id is passed, with no position or delivery data.
                    callbacks.optionsClicked(data.id)
                },
        )
    }
}
