/*
 * Draws one order-history entry as a card and sends its user actions out through
 * OrdersHistoryItemCallbacks; it keeps no state of its own. OrderSmallCard reads all its content
 * from OrderViewStateData. The top row holds a status icon, a title and an options button. The
 * second row holds the interval and address text next to a price badge. DrawActiveActionSmallCard
 * is drawn last and shows rating stars only for RateOrderStars. Three kinds of tap leave the card:
 * a card tap goes to orderClicked, an options tap to optionsClicked, and a changed star rating to
 * performItemAction, each with its own rule for picking the order id.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.viewstate.entity.OrderStatusIcon
import com.torletor.platform.orderhistory.content.OrdersHistoryItemCallbacks
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect
import com.torletor.platform.orderhistory.ui.GbStoreTypeIcon
import com.torletor.platform.orderhistory.ui.toThemeColor
import com.torletor.platform.orderhistory.viewState.ActiveActionType
import com.torletor.platform.orderhistory.viewState.OrderViewStateData
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.StarsSize
import com.torletor.uikit.components.Texts

/**
 * Draws the area below the price row for an order's active action. It always emits a spacer sized
 * by the action type, then draws content only for RateOrderStars. The same modifier is applied to
 * the spacer, the box and the star row, so anything the caller attaches to it (such as semantics)
 * appears on all three.
 */
@Composable
fun DrawActiveActionSmallCard(
    data: OrderViewStateData,
    type: ActiveActionType,
    callbacks: OrdersHistoryItemCallbacks,
    modifier: Modifier
) {
    // Examples: None gives 0.dp, RateOrderStars gives mediumSpacing, and any other type gives
    // largeSpacing, even though the when below draws nothing after it for those types.
    val spaceSize = when (type) {
        ActiveActionType.None -> 0.dp
        is ActiveActionType.RateOrderStars -> LocalAppDimens.current.mediumSpacing

        else -> LocalAppDimens.current.largeSpacing
    }
    // This is emitted for every type, including None, where it has zero height.
    Spacer(modifier = modifier.height(spaceSize))

    when (type) {
        is ActiveActionType.RateOrderStars -> {
            Box(
                modifier = modifier
                    .fillMaxWidth(1f),
                contentAlignment = Alignment.Center
            ) {
                // The star data is copied field by field from ratingStartData into
                // RatingStarsData, so the stars show the selection, animation and settings held in
                // the view state.
                RatingStars.LineRatingStars(
                    modifier = modifier.testTag("Button"),
                    data = type.ratingStartData.run {
                        RatingStars.RatingStarsData(
                            ratingStarSize = ratingStarSize,
                            indexOfSelectedRating = indexOfSelectedRating,
                            withAnimation = withAnimation,
                            isRatingUp = isRatingUp,
                            delays = delays,
                            settings = settings
                        )
                    },
                    starsSize = if (type.ratingStartData.settings.stateUi == RatingStars.RatingStarsData.StateUi.OLD) {
                        // This size is used only when settings.stateUi is OLD. Every other stateUi
                        // value falls through to Dp64.
                        StarsSize.Dp44
                    } else {
                        StarsSize.Dp64
                    },
                    onClick = { newRating ->
                        if (newRating != type.ratingStartData.indexOfSelectedRating) {
                            // Rating is keyed by purchaseIdForRate whenever it is present, falling
                            // back to id. The same value is passed to performItemAction and used
                            // as orderId in the effect, so the two always match.
                            val orderId = data.purchaseIdForRate ?: data.id
                            // This is reached only when the tapped index differs from
                            // indexOfSelectedRating, so tapping the star that is already selected
                            // sends nothing. The list always holds exactly one effect.
                            val effects = listOf(
                                OrderRatingEffect.OfflinePurchaseRateStarsSelected(
                                    orderId = orderId,
                                    date = data.deliveryDate,
                                    deliveryType = data.deliveryType,
                                    rate = newRating
                                )
                            )
                            // The rating is handed to the callback together with the order id. The
                            // card itself does not change the selected rating; it redraws only
                            // when new view state arrives.
                            callbacks.performItemAction(orderId, effects)
                        }
                    }
                )
            }
        }

        else -> {
            // Other action types show only the spacing
        }
    }
}

/**
 * Draws a status icon inside a 32.dp circle filled with iconBackground. The icon is padded by
 * mediumSpacing inside the circle. Color.Unspecified leaves the drawable's own colors untinted.
 * With a null contentDescription, accessibility services do not announce the icon.
 */
@Composable
fun SmallCardIconWithBackground(icon: OrderStatusIcon) {
    Box(
        modifier = Modifier
            .background(icon.iconBackground, shape = CircleShape)
            .size(32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(id = icon.icon),
            contentDescription = null,
            modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Lays out the full order card. position, data.id, purchaseIdForRate and deliveryType are
 * forwarded to the callbacks unchanged, except where an id is chosen by the fallback rules shown
 * below. OptIn is needed for testTagsAsResourceId in the action section.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrderSmallCard(
    data: OrderViewStateData,
    callbacks: OrdersHistoryItemCallbacks,
    position: Int,
    modifier: Modifier
) {
    // The shadow is drawn with a 16.dp rounded shape. The whole card is clickable, so taps that no
    // inner clickable handles open the order.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = LocalAppDimens.current.elevationDefault,
                shape = RoundedCornerShape(CornerSize(16.dp))
            )
            .clickable {
                // purchaseIdForRate is passed as it is and may be null; unlike the rating and
                // options paths, there is no fallback to id here.
                callbacks.orderClicked(position, data.id, data.purchaseIdForRate, data.deliveryType)
            }
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(LocalAppDimens.current.largeSpacing),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This is built on every composition but shown only when statusIconBranch has
                    // no gbIcon.
                    val status = OrderStatusIcon(
                        icon = data.statusIconBranch.icon,
                        iconBackground = data.statusIconBranch.backgroundColor.toThemeColor()
                    )
                    with(data.statusIconBranch) {
                        // When gbIcon is non-null, GbStoreTypeIcon is drawn. When it is null, the
                        // let returns null, the elvis runs, and the circular status icon is drawn
                        // instead. Exactly one of the two appears.
                        gbIcon?.let {
                            GbStoreTypeIcon(icon = it, modifier = Modifier)
                        } ?: SmallCardIconWithBackground(status)
                    }
                    // weight(1f, true) makes the title fill the width the icons leave free, which
                    // keeps the options button at the row's end. The title is gbStoreTitle when
                    // present; otherwise it is a fixed prefix followed by statusTitle.
                    Texts.BodySemiBold(
                        modifier = Modifier
                            .testTag("OrderStatusTitle")
                            .fillMaxWidth(1f)
                            .weight(1f, true)
                            .padding(
                                horizontal = LocalAppDimens.current.mediumSpacing
                            )
                            .align(Alignment.CenterVertically),
                        text = data.gbStoreTitle ?: "Покупка в ${data.statusTitle}"
                    )
                    // The clip comes before clickable so the touch ripple stays inside the circle.
                    CircleIcon(
                        R.drawable.lp_core_uikit_ic_options_bg_24,
                        modifier = Modifier
                            .testTag("OpenControlOrder")
                            .clip(CircleShape)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // Example: with deliveryType "shop" and a null purchaseIdForRate,
                                // id is used. With deliveryType "shop" and a purchaseIdForRate
                                // present, that value is used. Any other deliveryType always uses
                                // id.
                                val orderId = if (data.deliveryType == "shop") {
                                    data.purchaseIdForRate ?: data.id
                                } else {
                                    data.id
                                }
                                callbacks.optionsClicked(orderId)
                            }
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(LocalAppDimens.current.mediumSpacing)
                )

                // The text column takes all width the price badge does not need, so long addresses
                // are cut off with an ellipsis instead of pushing the badge out.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This spacer adds largeSpacing above the text. Together with the badge's
                        // bottom alignment, it lines the texts up near the badge.
                        Spacer(
                            modifier = Modifier
                                .height(LocalAppDimens.current.largeSpacing)
                        )
                        // An empty interval produces no text node at all, so the address moves up
                        // into its place instead of leaving a blank line.
                        if (data.formattedInterval.isNotEmpty()) {
                            Texts.FootnoteSemiBold(
                                modifier = Modifier
                                    .testTag("OrderInterval"),
                                text = data.formattedInterval,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        Texts.Caption1Medium(
                            modifier = Modifier
                                .testTag("OrderAddress"),
                            text = data.address,
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The badge is a fixed 40.dp high and aligned to the bottom of the row. Its
                    // width follows the price text. The outer padding separates it from the text
                    // column, and the inner padding sits inside the background shape.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(start = LocalAppDimens.current.mediumSpacing)
                            .height(40.dp)
                            .wrapContentWidth()
                            .background(
                                color = LocalAppColors.current.backgroundSecondary,
                                shape = LocalAppShapes.current.labelShapes.extraLarge
                            )
                            .padding(
                                horizontal = LocalAppDimens.current.mediumSpacing
                            ),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The price is kept to one line, so a price too long for the badge is cut
                        // off with an ellipsis.
                        Texts.FootnoteBold(
                            text = data.formattedPrice,
                            modifier = Modifier.testTag("OrderPrice"),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // Section for the order's active action (e.g. rating stars)
                DrawActiveActionSmallCard(
                    data = data,
                    type = data.activeActionType,
                    callbacks = callbacks,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // testTagsAsResourceId exposes the test tags inside this subtree, such
                            // as "Button" on the stars, as resource ids for UI automation.
                            // mergeDescendants = false keeps each child's semantics separate.
                            testTagsAsResourceId = true
                        },
                )
            }
        }
    }
}
