/*
 * Renders the stamps product listing inside a lazy list. listingItems adds one row per preview
 * item, and ListingItemContent draws each row as a mini vertical product preview. Every user
 * action on a row is turned into a ProductForStampsEffect sent through
 * viewModel.interactor.effect, so the composable keeps no state of its own. Item data comes from
 * the list element at the given index, while adult status and delivery type come from the shared
 * view state.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * An extension on LazyListScope, so it can only be called inside a lazy list's content block.
 */
internal fun LazyListScope.listingItems(
    context: Context,
    viewModel: ProductForStampsViewModel,
    viewState: ProductForStampsViewState,
    items: List<VerticalProductPreviewData>,
    carouselId: String,
    painters: MaxiVerticalProductPreviewPainters,
) {
    // Adds items.size rows. Each row's content type comes from reading the item at that index and
    // passing it to ListingItemKeyLambda. No key is given, so rows are identified by position.
    items(items.size, contentType = ListingItemContentTypeLambda(ListingItemKeyLambda, items)) { index ->
        ListingItemContent(items, viewModel, carouselId, context, viewState, painters, index)
    }
}

@Composable
fun ListingItemContent(
    items: List<Any?>,
    viewModel: ProductForStampsViewModel,
    carouselId: String,
    context: Context,
    viewState: ProductForStampsViewState,
    painters: MaxiVerticalProductPreviewPainters,
    index: Int,
) {
    // items is typed List<Any?>, so the element is cast. listingItems passes a
    // List<VerticalProductPreviewData>, so the cast matches on that path. index must lie in 0
    // until items.size.
    val data: VerticalProductPreviewData = items.get(index) as VerticalProductPreviewData
    // The three handlers fill the wares battery slots by position: decrease, then increase, then
    // add to cart. Each one sends the stamps-check effect with the item's goodsId and carouselId
    // instead of changing the cart directly.
    val waresListeners: BatteryButtons.WaresBatteryListeners = BatteryButtons.WaresBatteryListeners(
        {
            viewModel.interactor.effect(
                ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    data.goodsId,
                    carouselId,
                    GoodsOperationUtils.Operation.Decrease
                )
            )
        },
        {
            viewModel.interactor.effect(
                ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    data.goodsId,
                    carouselId,
                    GoodsOperationUtils.Operation.Increase
                )
            )
        },
        {
            viewModel.interactor.effect(
                ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    data.goodsId,
                    carouselId,
                    GoodsOperationUtils.Operation.AddToCart()
                )
            )
        }
    )
    // Uses the captured data.goodsId rather than a callback argument. The related-goods title is
    // resolved from resources when the click happens.
    val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners {
        viewModel.interactor.effect(
            ProductForStampsEffect.Navigation.OpenRelatedGoods(
                context.getString(R.string.related_goods),
                data.goodsId
            )
        )
    }
    // Example: if isAdult is true for goods "g1", AddGoods("g1") is queued to run after the adult
    // request. If it is false, the request is sent with Nothing to follow.
    val adultListeners: BatteryButtons.AdultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId: String, isAdult: Boolean ->
        val operationBeforeAdultCheck: OperationBeforeAdultCheck = if (isAdult) {
            OperationBeforeAdultCheck.AddGoods(goodsId)
        } else {
            OperationBeforeAdultCheck.Nothing
        }
        viewModel.interactor.effect(
            ProductForStampsEffect.Navigation.AdultRequest(operationBeforeAdultCheck)
        )
    }
    // Opens the blocked-for-sale sheet for this row's item, again using the captured goodsId.
    val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
        viewModel.interactor.effect(ProductForStampsEffect.Navigation.BlockingForSaleSheet(data.goodsId))
    }
    // The pickup-only and delivery-only listeners pass on, unchanged, the goodsId and the delivery
    // date in milliseconds that the component supplies.
    val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId: String, deliveryDateInMillis: Long ->
        viewModel.interactor.effect(
            ProductForStampsEffect.Navigation.OpenPickupOnlyBottomSheet(
                goodsId,
                deliveryDateInMillis
            )
        )
    }
    val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { goodsId: String, deliveryDateInMillis: Long ->
        viewModel.interactor.effect(
            ProductForStampsEffect.Navigation.OpenDeliveryOnlyBottomSheet(
                goodsId,
                deliveryDateInMillis
            )
        )
    }
    val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener { }
    val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners { }
    val customQtyListener: BatteryButtons.CustomQtyButtonListener = BatteryButtons.CustomQtyButtonListener { }
    // The painters are wrapped in a lambda that returns the instance passed in from listingItems.
    // isAdult and deliveryType come from the screen-wide view state, so every row shows the same
    // values.
    MiniVerticalPdpInCollectionsProductPreview(
        modifier = Modifier.testTag("ItemBlock"),
        data = data,
        painters = { painters },
        waresBatteryListeners = waresListeners,
        outOfStockBatteryListeners = outOfStockListeners,
        goToGoodsAlsoBuy = { goodsId: String ->
            viewModel.interactor.effect(ProductForStampsEffect.Navigation.ToGoodsDetails(goodsId))
        },
        onFavoriteClick = { goodsId: String ->
            viewModel.interactor.effect(ProductForStampsEffect.Favorites.OnClick(goodsId))
        },
        onFavoriteToggleAnimationEnded = { goodsId: String, isNotified: Boolean ->
            viewModel.interactor.effect(
                ProductForStampsEffect.Favorites.AnimationEnded(goodsId, isNotified)
            )
        },
        adultBatteryListeners = adultListeners,
        goToAdultVerify = { goodsId: String ->
            val operation: OperationBeforeAdultCheck = if (data.batteryState is BatteryButtons.BatteryState.Secondary) {
                // A Secondary battery state sends the adult request with no follow-up. Any other
                // state asks to open the goods page after verification.
                OperationBeforeAdultCheck.Nothing
            } else {
                OperationBeforeAdultCheck.OpenGoods(goodsId)
            }
            viewModel.interactor.effect(
                ProductForStampsEffect.Navigation.AdultRequest(operation)
            )
        },
        blockedForSaleBatteryListeners = blockedForSaleListeners,
        isAdult = viewState.isAdult,
        deliveryType = viewState.deliveryType,
        hasCardOneLoyalty = true,
        onlyPickupBatteryListeners = onlyPickupListeners,
        onlyDeliveryBatteryListeners = onlyDeliveryListeners,
        similarsBatteryListeners = similarGoodsListener,
        goodDiscountShowRequest = { _, _ -> },
        fakeDoorListeners = fakeDoorListeners,
        customQtyButtonListener = customQtyListener,
    )
}
