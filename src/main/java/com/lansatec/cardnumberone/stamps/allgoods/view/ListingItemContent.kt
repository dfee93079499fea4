package com.lansatec.cardnumberone.stamps.allgoods.view

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

/**
 * Draws one grid cell for items[index] and wires every product-preview listener to effect. Each
 * listener is cached in the composer, so an unchanged cell hands the preview the same instances on
 * recomposition.
 */
class ListingItemContent(
  private val items: List<Any>,
  private val effect: (StampsAllGoodsEffect) -> Unit,
  private val context: Context,
  private val viewState: StampsAllGoodsViewState,
  private val painters: MaxiVerticalProductPreviewPainters,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
  override operator fun invoke(
    scope: LazyGridItemScope,
    index: Int,
    composer: Composer,
    flags: Int,
  ) {
    // Starts from the caller's flags and fills in any parameter whose change state the caller left
    // unknown.
    var dirty = flags
    // Both scope bits clear means unknown, so ask the composer: 4 records changed, 2 records
    // unchanged.
    if (flags and 6 == 0) dirty =
      flags or if (composer.changed(scope)) 4 else 2
    // Same for index in the next bit pair: 32 for changed, 16 for unchanged.
    if (flags and 48 == 0) dirty =
      dirty or if (composer.changed(index)) 32 else 16
    // The body is skipped only when the masked flags read exactly 146 (unchanged scope 2 plus
    // unchanged index 16 plus 128) and the composer allows skipping. Any changed parameter forces
    // a full run.
    if ((dirty and 147 != 146 || !composer.skipping)) {
      // Every entry in items must be VerticalProductPreviewData and index must lie within items,
      // or this throws.
      val goodsData = items[index] as VerticalProductPreviewData
      // Must stay paired with endReplaceGroup below, so the remembered slots read next belong to
      // this cell.
      composer.startReplaceGroup(801470305)
      val decreaseChanged = composer.changed(effect) or composer.changed(goodsData)
      // Remembered slots are read strictly in order. Adding, removing or reordering any block
      // below makes each read return another listener's value, and the casts then fail.
      val decreaseRemembered = composer.rememberedValue
      // Composer.Empty marks a first run. A new DecreaseClick is stored whenever effect or
      // goodsData changed, so a cached click never targets an older product.
      val decreaseValue = if (decreaseChanged or (decreaseRemembered === Composer.Empty)) {
        val newDecrease =
          DecreaseClick(
            effect,
            goodsData
          )
        composer.updateRememberedValue(newDecrease)
        newDecrease
      } else {
        decreaseRemembered
      }
      val decrease = decreaseValue as Function0<Unit>
      val increaseChanged = composer.changed(effect) or composer.changed(goodsData)
      val increaseRemembered = composer.rememberedValue
      val increaseValue = if (increaseChanged or (increaseRemembered === Composer.Empty)) {
        val newIncrease =
          IncreaseClick(
            effect,
            goodsData
          )
        composer.updateRememberedValue(newIncrease)
        newIncrease
      } else {
        increaseRemembered
      }
      val increase = increaseValue as Function0<Unit>
      val addToCartChanged = composer.changed(effect) or composer.changed(goodsData)
      val addToCartRemembered = composer.rememberedValue
      val addToCartValue = if (addToCartChanged or (addToCartRemembered === Composer.Empty)) {
        val newAddToCart =
          AddToCartClick(
            effect,
            goodsData
          )
        composer.updateRememberedValue(newAddToCart)
        newAddToCart
      } else {
        addToCartRemembered
      }
      val addToCart =
        BatteryButtons.WaresBatteryListeners(decrease, increase, addToCartValue as Function0<Unit>)
      // Also keyed on the context instance, because RelatedGoodsClick resolves its title string
      // from it on each click.
      val relatedChanged =
        composer.changed(effect) or composer.changedInstance(context) or composer.changed(goodsData)
      val relatedRemembered = composer.rememberedValue
      val relatedValue = if (relatedChanged or (relatedRemembered === Composer.Empty)) {
        val newRelated =
          RelatedGoodsClick(
            context,
            goodsData,
            effect
          )
        composer.updateRememberedValue(newRelated)
        newRelated
      } else {
        relatedRemembered
      }
      val relatedListener = BatteryButtons.OutOfStockBatteryListeners(relatedValue as Function0<Unit>)
      // Keyed on effect only, because AdultAddGoodsRequest takes the goods id from its caller, not
      // from goodsData.
      val adultAddChanged = composer.changed(effect)
      val adultAddRemembered = composer.rememberedValue
      val adultAddValue = if (adultAddChanged or (adultAddRemembered === Composer.Empty)) {
        val newAdultAdd =
          AdultAddGoodsRequest(effect)
        composer.updateRememberedValue(newAdultAdd)
        newAdultAdd
      } else {
        adultAddRemembered
      }
      val adultListeners =
        BatteryButtons.AdultBatteryListeners(adultAddValue as Function2<String, Boolean, Unit>)
      // viewState is not a cache key. Its fields are read fresh on every run that is not skipped.
      val authState = viewState.isAdult
      val deliveryType = viewState.deliveryType
      val blockingChanged = composer.changed(effect) or composer.changed(goodsData)
      val blockingRemembered = composer.rememberedValue
      val blockingValue = if (blockingChanged or (blockingRemembered === Composer.Empty)) {
        val newBlocking =
          BlockingForSaleClick(
            effect,
            goodsData
          )
        composer.updateRememberedValue(newBlocking)
        newBlocking
      } else {
        blockingRemembered
      }
      val blockedForSaleListeners =
        BatteryButtons.BlockedForSaleBatteryListeners(blockingValue as Function1<String, Unit>)
      val pickupOnlyChanged = composer.changed(effect)
      val pickupOnlyRemembered = composer.rememberedValue
      val pickupOnlyValue = if (pickupOnlyChanged or (pickupOnlyRemembered === Composer.Empty)) {
        val newPickupOnly =
          PickupOnlyClick(
            effect
          )
        composer.updateRememberedValue(newPickupOnly)
        newPickupOnly
      } else {
        pickupOnlyRemembered
      }
      val pickupOnlyListeners =
        BatteryButtons.OnlyPickupBatteryListeners(pickupOnlyValue as Function2<String, Long, Unit>)
      val deliveryOnlyChanged = composer.changed(effect)
      val deliveryOnlyRemembered = composer.rememberedValue
      val deliveryOnlyValue = if (deliveryOnlyChanged or (deliveryOnlyRemembered === Composer.Empty)) {
        val newDeliveryOnly =
          DeliveryOnlyClick(
            effect
          )
        composer.updateRememberedValue(newDeliveryOnly)
        newDeliveryOnly
      } else {
        deliveryOnlyRemembered
      }
      val deliveryOnlyListeners =
        BatteryButtons.OnlyDeliveryBatteryListeners(deliveryOnlyValue as Function2<String, Long, Unit>)
      // No-op singletons are stored on the first run and never replaced, because nothing they hold
      // can change.
      val similarGoodsRemembered = composer.rememberedValue
      val similarGoodsValue = if (similarGoodsRemembered === Composer.Empty) {
        val newSimilarGoods =
          SimilarGoodsNoOpListener
        composer.updateRememberedValue(newSimilarGoods)
        newSimilarGoods
      } else {
        similarGoodsRemembered
      }
      val similarGoodsListener =
        BatteryButtons.SimilarGoodsButtonListener(similarGoodsValue as Function1<String, Unit>)
      val fakeDoorRemembered = composer.rememberedValue
      val fakeDoorValue = if (fakeDoorRemembered === Composer.Empty) {
        val newFakeDoor =
          FakeDoorNoOpListener
        composer.updateRememberedValue(newFakeDoor)
        newFakeDoor
      } else {
        fakeDoorRemembered
      }
      val fakeDoorListeners =
        BatteryButtons.FakeDoorBatteryListeners(fakeDoorValue as Function1<String, Unit>)
      val customQtyRemembered = composer.rememberedValue
      val customQtyValue = if (customQtyRemembered === Composer.Empty) {
        val newCustomQty =
          CustomQtyNoOpListener
        composer.updateRememberedValue(newCustomQty)
        newCustomQty
      } else {
        customQtyRemembered
      }
      val customQtyListener =
        BatteryButtons.CustomQtyButtonListener(customQtyValue as Function1<String, Unit>)
      // Rebuilt only when painters changes, so the preview otherwise keeps the same provider.
      val paintersChanged = composer.changed(painters)
      val paintersRemembered = composer.rememberedValue
      val paintersValue = if (paintersChanged or (paintersRemembered === Composer.Empty)) {
        val newPainters =
          PaintersProvider(
            painters
          )
        composer.updateRememberedValue(newPainters)
        newPainters
      } else {
        paintersRemembered
      }
      val paintersProvider = paintersValue as Function0<MaxiVerticalProductPreviewPainters>
      val detailsChanged = composer.changed(effect)
      val detailsRemembered = composer.rememberedValue
      val detailsValue = if (detailsChanged or (detailsRemembered === Composer.Empty)) {
        val newDetails =
          OpenGoodsDetails(
            effect
          )
        composer.updateRememberedValue(newDetails)
        newDetails
      } else {
        detailsRemembered
      }
      val contentClick = detailsValue as Function1<String, Unit>
      val favoriteChanged = composer.changed(effect)
      val favoriteRemembered = composer.rememberedValue
      val favoriteValue = if (favoriteChanged or (favoriteRemembered === Composer.Empty)) {
        val newFavorite =
          FavoriteClick(
            effect
          )
        composer.updateRememberedValue(newFavorite)
        newFavorite
      } else {
        favoriteRemembered
      }
      val favOnClick = favoriteValue as Function1<String, Unit>
      val favEndedChanged = composer.changed(effect)
      val favEndedRemembered = composer.rememberedValue
      val favEndedValue = if (favEndedChanged or (favEndedRemembered === Composer.Empty)) {
        val newFavEnded =
          FavoriteAnimationEnded(
            effect
          )
        composer.updateRememberedValue(newFavEnded)
        newFavEnded
      } else {
        favEndedRemembered
      }
      val favEnded = favEndedValue as Function2<String, Boolean, Unit>
      val adultRequestChanged = composer.changed(effect) or composer.changed(goodsData)
      val adultRequestRemembered = composer.rememberedValue
      val adultRequestValue = if (adultRequestChanged or (adultRequestRemembered === Composer.Empty)) {
        val newAdultRequest =
          AdultGoodsRequest(
            effect,
            goodsData
          )
        composer.updateRememberedValue(newAdultRequest)
        newAdultRequest
      } else {
        adultRequestRemembered
      }
      val adultRequest = adultRequestValue as Function1<String, Unit>
      val noOpRemembered = composer.rememberedValue
      val noOpValue = if (noOpRemembered === Composer.Empty) {
        val newNoOp =
          NoOpIndexStringListener
        composer.updateRememberedValue(newNoOp)
        newNoOp
      } else {
        noOpRemembered
      }
      // Arguments are positional. The listeners must follow the preview's parameter order,
      // including the three trailing nulls.
      MiniVerticalPdpInCollectionsProductPreview(
        Modifier,
        goodsData,
        paintersProvider,
        addToCart,
        relatedListener,
        contentClick,
        favOnClick,
        favEnded,
        adultListeners,
        adultRequest,
        blockedForSaleListeners,
        authState,
        deliveryType,
        true,
        pickupOnlyListeners,
        deliveryOnlyListeners,
        similarGoodsListener,
        noOpValue as Function2<Int, String, Unit>,
        fakeDoorListeners,
        customQtyListener,
        null,
        null,
        null,
        composer,
        6,
        920128512,
        7340032
      )
      composer.endReplaceGroup()
    } else {
      // Nothing changed, so the previous output of this cell is reused without running the body.
      composer.skipToGroupEnd()
    }
  }
}
