/*
 * Renders one order line in the cart's ordered-goods list as one or two horizontal product
 * previews. DrawGoods picks a layout from the OrderItemType subtype. The replaced and
 * params-changed layouts are built from DrawRegularGoods and DrawWithAnExplanationGoods, which
 * both fill a HorizontalProductPreviewData from an OrderItemViewState. The three callbacks are
 * handed down every path to the preview. All quantity, adult, similar-goods and custom-quantity
 * listeners are empty lambdas, so those controls do nothing here. Spacing is read from
 * LocalAppDimens.current, so these functions must run inside a composition that provides it.
 */
package com.torletor.platform.cart.android.ordergoods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.android.ordergoods.OrderItemType.OrderItemViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreview
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

/**
 * Chooses the layout for one order item: a replaced item shows its replacement above the original,
 * a params-changed item shows the old price and a notice, an out-of-stock item shows only image,
 * name and an explanation, and a regular item shows the plain preview.
 */
@Composable
internal fun DrawGoods(
    modifier: Modifier,
    type: OrderItemType,
    onClick: (String) -> Unit,
    onLikeClick: (id: String, like: Boolean) -> Unit,
    onAction: (actionId: String) -> Unit
) {
    // The modifier is applied to the top preview of each branch except OutOfStock, because
    // DrawWithAnExplanationGoods takes no modifier parameter.
    when (type) {
        is OrderItemType.OrderItemReplaced -> DrawReplacedGoods(
            state = type.replacementItem,
            replacedState = type.orderItem,
            onClick = onClick,
            onLikeClick = onLikeClick,
            onAction = onAction,
            modifier = modifier,
        )

        is OrderItemType.ParamsChanging -> DrawParamsChangedGoods(
            state = type.orderItem,
            onClick = onClick,
            onLikeClick = onLikeClick,
            onAction = onAction,
            modifier = modifier,
        )

        is OrderItemType.OutOfStock -> {
            // The explanation text is resolved here and not inside DrawWithAnExplanationGoods,
            // because that function takes any explanation string and is shared with the replaced
            // layout.
            val explanation = stringResource(R.string.lp_core_goods_android_out_of_stock_description)
            DrawWithAnExplanationGoods(
                state = type.orderItem,
                explanation = explanation,
                onClick = onClick,
                onLikeClick = onLikeClick,
                onAction = onAction,
            )
        }
        is OrderItemType.Regular -> DrawRegularGoods(
            state = type.orderItem,
            onAction = onAction,
            onClick = onClick,
            onLikeClick = onLikeClick,
            modifier = modifier,
        )
    }
}

/**
 * Stacks the regular preview, with its old price turned on, above a non-clickable notice that
 * price and weight changed, then adds largeSpacing of empty space below.
 */
@Composable
internal fun DrawParamsChangedGoods(
    state: OrderItemViewState,
    onAction: (actionId: String) -> Unit,
    onClick: (String) -> Unit,
    onLikeClick: (id: String, like: Boolean) -> Unit,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DrawRegularGoods(
            state = state,
            withOldPrice = true,
            onAction = onAction,
            onClick = onClick,
            onLikeClick = onLikeClick,
            modifier = modifier,
        )
        NonClickArea(
            text = stringResource(R.string.lp_core_cart_android_price_and_weight_have_changed),
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .fillMaxWidth(),
        )
        // Trailing gap that separates this item from whatever is composed after it.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

/**
 * Builds a full preview from the view state, with name as header, price, description and badges.
 * The delivery type is fixed to delivery, and stamps, adult, promo and loyalty flags are fixed
 * off.
 */
@Composable
internal fun DrawRegularGoods(
    state: OrderItemViewState,
    withOldPrice: Boolean = false,
    onAction: (actionId: String) -> Unit,
    onClick: (String) -> Unit,
    onLikeClick: (id: String, like: Boolean) -> Unit,
    modifier: Modifier,
) {
    // The old price appears only on request. With withOldPrice false the value is null, and
    // orEmpty below turns it into "", so discountedText is empty. With true and a null
    // state.oldPrice the result is also "".
    val oldPrice = if (withOldPrice) {
        state.oldPrice
    } else null

    // BatteryState.Empty and the empty listener lambdas leave the quantity, out-of-stock, adult,
    // similar-goods and custom-quantity buttons with no effect, so only item clicks and like
    // events reach the caller.
    HorizontalProductPreview(
        modifier = modifier,
        data = HorizontalProductPreviewData(
            imageData = state.imageSmallUrl,
            labelText = null,
            priceText = state.priceText,
            discountedText = oldPrice.orEmpty(),
            descriptionText = state.descriptionText,
            batteryState = BatteryButtons.BatteryState.Empty,
            type = HorizontalProductPreviewData.Type.Purchased.Regular(
                headerText = state.name
            ),
            goodsId = state.id,
            likeData = state.likeData,
            stampsPerItem = 0,
            isAdult = false,
            isPromoactionPrice = false,
            isLoyaltyCardPrice = false,
            badges = state.badges,
            deliveryType = DeliveryType.delivery,
            isPromocodeApplied = false,
        ),
        waresListeners = BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = {},
            onIncreaseClick = {},
            onAwaitingClick = {}
        ),
        outOfStockListeners = BatteryButtons.OutOfStockBatteryListeners(
            onClick = {},
        ),
        onItemClick = onAction,
        onLikeClick = onClick,
        onLikeChange = onLikeClick,
        adultListeners = BatteryButtons.AdultBatteryListeners(
            onClick = { _, _ -> }
        ),
        hideAdult = false,
        similarGoodsListener = BatteryButtons.SimilarGoodsButtonListener(onClick = {}),
        customQtyListener = BatteryButtons.CustomQtyButtonListener(onClick = {}),
    )
}

/**
 * Shows the replacement (state) on top and the replaced original (replacedState) below it, with a
 * "replaced" explanation. The parameter order differs from the order of the properties read in
 * DrawGoods, so callers should keep passing arguments by name.
 */
@Composable
internal fun DrawReplacedGoods(
    replacedState: OrderItemViewState,
    state: OrderItemViewState,
    onAction: (actionId: String) -> Unit,
    onClick: (String) -> Unit,
    onLikeClick: (id: String, like: Boolean) -> Unit,
    modifier: Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DrawRegularGoods(
                state = state,
                onAction = onAction,
                onClick = onClick,
                onLikeClick = onLikeClick,
                modifier = modifier,
            )
            DrawWithAnExplanationGoods(
                state = replacedState,
                explanation = stringResource(R.string.lp_core_cart_android_replaced),
                onClick = onClick,
                onLikeClick = onLikeClick,
                onAction = onAction,
            )
        }
        // The replace icon is drawn after the column, so it lies on top of both previews. It is
        // aligned to the vertical center at the start, lifted by largeSpacing and pushed right by
        // half the preview image size. For example, with an image size of 80 its left edge sits 40
        // from the start.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_replace_24),
            tint = Color.Black,
            contentDescription = null,
            modifier = Modifier
                .offset(
                    y = -LocalAppDimens.current.largeSpacing
                )
                .padding(
                    start = LocalAppDimens.current.horizontalProductPreview.imageSize / 2F
                )
                .align(Alignment.CenterStart),
        )
    }
}

/**
 * Shows a reduced preview with only image, name and an explanation. Price, description, labels and
 * badges are blanked, and the preview always gets a plain Modifier.
 */
@Composable
internal fun DrawWithAnExplanationGoods(
    state: OrderItemViewState,
    explanation: String,
    onAction: (actionId: String) -> Unit,
    onClick: (String) -> Unit,
    onLikeClick: (id: String, like: Boolean) -> Unit,
) {

    // goodsId and likeData still come from the state, so like events for this reduced preview
    // carry the real item id back through the callbacks.
    HorizontalProductPreview(
        Modifier,
        data = HorizontalProductPreviewData(
            imageData = state.imageSmallUrl,
            labelText = emptyList(),
            priceText = "",
            discountedText = "",
            descriptionText = "",
            batteryState = BatteryButtons.BatteryState.Empty,
            type = HorizontalProductPreviewData.Type.Purchased.WithAnExplanation(
                headerText = state.name,
                explanation = explanation
            ),
            goodsId = state.id,
            likeData = state.likeData,
            stampsPerItem = 0,
            isAdult = false,
            isPromoactionPrice = false,
            isLoyaltyCardPrice = false,
            badges = emptyList(),
            deliveryType = DeliveryType.delivery,
            isPromocodeApplied = false,
        ),
        waresListeners = BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = {},
            onIncreaseClick = {},
            onAwaitingClick = {}
        ),
        outOfStockListeners = BatteryButtons.OutOfStockBatteryListeners(
            onClick = {},
        ),
        onItemClick = onAction,
        onLikeClick = onClick,
        onLikeChange = onLikeClick,
        adultListeners = BatteryButtons.AdultBatteryListeners(
            onClick = { _, _ -> }
        ),
        hideAdult = false,
        similarGoodsListener = BatteryButtons.SimilarGoodsButtonListener(
            onClick = {},
        ),
        customQtyListener = BatteryButtons.CustomQtyButtonListener(onClick = {}),
    )
}
