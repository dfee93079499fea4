/*
 * Renders the stamps all-goods listing as lazy grid cells, each a mini vertical product preview
 * whose callbacks are small listener objects forwarding taps to the screen's effect callback.
 * listingItems registers one grid item per product and hands each index to ListingItemContent,
 * which casts the item back, remembers listeners keyed on what they capture, and passes isAdult
 * and deliveryType from the view state through unchanged.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

internal fun LazyGridScope.listingItems(
  context: Context,
  items: List<VerticalProductPreviewData>,
  viewState: StampsAllGoodsViewState,
  painters: MaxiVerticalProductPreviewPainters,
  effect: (StampsAllGoodsEffect) -> Unit,
) {
  // Adds items.size cells, none for an empty list; IndexedContent over DefaultContentType makes
  // every cell report a null content type.
  items(items.size, contentType = IndexedContent(DefaultContentType, items)) { index ->
    ListingItemContent(items, effect, context, viewState, painters, index)
  }
}

/**
 * Draws one grid cell for items[index] and wires every product-preview listener to effect. Each
 * listener is remembered, so an unchanged cell hands the preview the same instances on
 * recomposition.
 */
@Composable
fun ListingItemContent(
  items: List<Any>,
  effect: (StampsAllGoodsEffect) -> Unit,
  context: Context,
  viewState: StampsAllGoodsViewState,
  painters: MaxiVerticalProductPreviewPainters,
  index: Int,
) {
  // The cast holds because listingItems passes a list typed as VerticalProductPreviewData; any
  // other element would throw ClassCastException.
  val goodsData = items[index] as VerticalProductPreviewData
  // Keys include goodsData, so a different product at this index gets fresh listeners instead of
  // ones still bound to the old goods id.
  val decrease = remember(effect, goodsData) { DecreaseClick(effect, goodsData) }
  val increase = remember(effect, goodsData) { IncreaseClick(effect, goodsData) }
  val addToCartValue = remember(effect, goodsData) { AddToCartClick(effect, goodsData) }
  // The battery listener wrappers are rebuilt on every recomposition; only the callbacks inside
  // them are remembered.
  val addToCart = BatteryButtons.WaresBatteryListeners(decrease, increase, addToCartValue)
  // Context is a key too, since RelatedGoodsClick reads its title string from it on each tap.
  val relatedValue = remember(effect, context, goodsData) { RelatedGoodsClick(context, goodsData, effect) }
  val relatedListener = BatteryButtons.OutOfStockBatteryListeners(relatedValue)
  // Listeners that receive the goods id as an argument depend only on effect, so they survive a
  // product change at this index.
  val adultAddValue = remember(effect) { AdultAddGoodsRequest(effect) }
  val adultListeners = BatteryButtons.AdultBatteryListeners(adultAddValue)
  val authState = viewState.isAdult
  val deliveryType = viewState.deliveryType
  val blockingValue = remember(effect, goodsData) { BlockingForSaleClick(effect, goodsData) }
  val blockedForSaleListeners = BatteryButtons.BlockedForSaleBatteryListeners(blockingValue)
  val pickupOnlyValue = remember(effect) { PickupOnlyClick(effect) }
  val pickupOnlyListeners = BatteryButtons.OnlyPickupBatteryListeners(pickupOnlyValue)
  val deliveryOnlyValue = remember(effect) { DeliveryOnlyClick(effect) }
  val deliveryOnlyListeners = BatteryButtons.OnlyDeliveryBatteryListeners(deliveryOnlyValue)
  // Similar-goods, fake-door and custom-quantity buttons, like the discount request below, get
  // singleton no-op listeners.
  val similarGoodsListener = BatteryButtons.SimilarGoodsButtonListener(SimilarGoodsNoOpListener)
  val fakeDoorListeners = BatteryButtons.FakeDoorBatteryListeners(FakeDoorNoOpListener)
  val customQtyListener = BatteryButtons.CustomQtyButtonListener(CustomQtyNoOpListener)
  val paintersProvider = remember(painters) { PaintersProvider(painters) }
  val contentClick = remember(effect) { OpenGoodsDetails(effect) }
  val favOnClick = remember(effect) { FavoriteClick(effect) }
  val favEnded = remember(effect) { FavoriteAnimationEnded(effect) }
  val adultRequest = remember(effect, goodsData) { AdultGoodsRequest(effect, goodsData) }
  // Loyalty is passed as true for every cell.
  MiniVerticalPdpInCollectionsProductPreview(
    modifier = Modifier,
    data = goodsData,
    painters = paintersProvider,
    waresBatteryListeners = addToCart,
    outOfStockBatteryListeners = relatedListener,
    goToGoodsAlsoBuy = contentClick,
    onFavoriteClick = favOnClick,
    onFavoriteToggleAnimationEnded = favEnded,
    adultBatteryListeners = adultListeners,
    goToAdultVerify = adultRequest,
    blockedForSaleBatteryListeners = blockedForSaleListeners,
    isAdult = authState,
    deliveryType = deliveryType,
    hasCardOneLoyalty = true,
    onlyPickupBatteryListeners = pickupOnlyListeners,
    onlyDeliveryBatteryListeners = deliveryOnlyListeners,
    similarsBatteryListeners = similarGoodsListener,
    goodDiscountShowRequest = NoOpIndexStringListener,
    fakeDoorListeners = fakeDoorListeners,
    customQtyButtonListener = customQtyListener,
  )
}
