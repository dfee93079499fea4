package com.lansatec.cardnumberone.stamps.details.view.content

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Draws the product at one index as a preview. Each of its callbacks forwards a
 * ProductForStampsEffect to viewModel.interactor.
 */
public class ListingItemContent(val items: List<Any?>, val viewModel: ProductForStampsViewModel, val carouselId: String, val context: Context, val viewState: ProductForStampsViewState, val painters: MaxiVerticalProductPreviewPainters) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, i: Int) {
        // Compose change flags for the item scope and the index
        var dirty: Int
        // If bits 6 hold nothing, the caller gave no change info for scope, so the composer is
        // asked: 4 means changed, 2 means unchanged.
        if ((i and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or i
        } else {
            dirty = i
        }
        // Bits 48 do the same for index: 32 means changed, 16 means unchanged. Example: an unknown
        // index that did not change adds 16.
        if ((i and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 128 + 16 + 2, so skipping needs scope and index reported unchanged, bit 128 set
        // and bit 1 clear. Otherwise the whole item is drawn again.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every entry of items must be VerticalProductPreviewData, or this cast throws.
            val data: VerticalProductPreviewData = items.get(index) as VerticalProductPreviewData
            // This group must be closed by endReplaceGroup below. The remembered values inside it
            // are read back by position.
            composer.startReplaceGroup(-1866448673)
            val modifier: Modifier = Modifier.testTag("ItemBlock")
            val viewModel: ProductForStampsViewModel = this.viewModel
            // changed() also stores the value it compares, in the next slot. So each remembered
            // lambda repeats its own checks, and these calls must keep their order.
            val composing: Boolean = composer.changedInstance(viewModel) or composer.changed(data)
            val carouselId: String = this.carouselId
            val composing2: Boolean = composing or composer.changed(carouselId)
            // Slots are read in call order. Reordering, adding or removing a remember block shifts
            // every later slot and breaks the casts that follow.
            var rememberedValue: Any? = composer.rememberedValue()
            val empty: Any = Composer.Empty
            // The lambda is rebuilt only on first composition or when a value it captures has
            // changed. Otherwise the stored instance is reused, so the preview gets a stable
            // reference.
            if (composing2 || rememberedValue === empty) {
                val function0: () -> Unit = {
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            carouselId,
                            GoodsOperationUtils.Operation.Decrease
                        )
                    )
                }
                rememberedValue = function0
                composer.updateRememberedValue(function0)
            }
            val onDecrease = rememberedValue as () -> Unit
            // These are the same three inputs as before, and they are checked again against this
            // block's own stored copies.
            val composing3: Boolean = composer.changedInstance(viewModel) or composer.changed(data) or composer.changed(carouselId)
            var rememberedValue3: Any? = composer.rememberedValue()
            if (composing3 || rememberedValue3 === empty) {
                val function02: () -> Unit = {
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            carouselId,
                            GoodsOperationUtils.Operation.Increase
                        )
                    )
                }
                rememberedValue3 = function02
                composer.updateRememberedValue(function02)
            }
            val onIncrease = rememberedValue3 as () -> Unit
            val composing4: Boolean = composer.changedInstance(viewModel) or composer.changed(data) or composer.changed(carouselId)
            var rememberedValue5: Any? = composer.rememberedValue()
            if (composing4 || rememberedValue5 === empty) {
                val function04: () -> Unit = {
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            carouselId,
                            GoodsOperationUtils.Operation.AddToCart()
                        )
                    )
                }
                rememberedValue5 = function04
                composer.updateRememberedValue(function04)
            }
            val onAddToCart = rememberedValue5 as () -> Unit
            val waresListeners: BatteryButtons.WaresBatteryListeners = BatteryButtons.WaresBatteryListeners(
                onDecrease,
                onIncrease,
                onAddToCart
            )
            val composing5: Boolean = composer.changedInstance(viewModel)
            val context: Context = this.context
            // Context is part of the check because the related-goods title is read from resources
            // when the click happens.
            val composing6: Boolean = composing5 or composer.changedInstance(context) or composer.changed(data)
            var rememberedValue7: Any? = composer.rememberedValue()
            if (composing6 || rememberedValue7 === empty) {
                val function05: () -> Unit = {
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Navigation.OpenRelatedGoods(
                            context.getString(R.string.related_goods),
                            data.goodsId
                        )
                    )
                }
                rememberedValue7 = function05
                composer.updateRememberedValue(function05)
            }
            val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners(
                rememberedValue7 as () -> Unit
            )
            var rememberedValue9: Any? = composer.rememberedValue()
            // Only viewModel is captured here, because goodsId and isAdult arrive as arguments.
            if (composer.changedInstance(viewModel) || rememberedValue9 === empty) {
                val function07: (String, Boolean) -> Unit = {
                    goodsId: String, isAdult: Boolean ->
                    var operationBeforeAdultCheck: OperationBeforeAdultCheck
                    if (isAdult) {
                        // An adult item resumes adding the goods after the check. Any other item
                        // resumes nothing.
                        operationBeforeAdultCheck = OperationBeforeAdultCheck.AddGoods(goodsId)
                    } else {
                        operationBeforeAdultCheck = OperationBeforeAdultCheck.Nothing
                    }
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Navigation.AdultRequest(operationBeforeAdultCheck)
                    )
                }
                rememberedValue9 = function07
                composer.updateRememberedValue(function07)
            }
            val adultListeners: BatteryButtons.AdultBatteryListeners = BatteryButtons.AdultBatteryListeners(rememberedValue9 as (String, Boolean) -> Unit)
            val viewState: ProductForStampsViewState = this.viewState
            // isAdult and deliveryType are passed straight through on every recomposition and are
            // never remembered.
            val isAdult: Boolean = viewState.isAdult
            val deliveryType: DeliveryType = viewState.deliveryType
            val composing9: Boolean = composer.changedInstance(viewModel) or composer.changed(data)
            var rememberedValue10: Any? = composer.rememberedValue()
            if (composing9 || rememberedValue10 === empty) {
                // The String argument is ignored, and data.goodsId is sent instead, which is why
                // data is part of the check.
                val function08: (String) -> Unit = {
                    viewModel.interactor.effect(ProductForStampsEffect.Navigation.BlockingForSaleSheet(data.goodsId))
                }
                rememberedValue10 = function08
                composer.updateRememberedValue(function08)
            }
            val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(rememberedValue10 as (String) -> Unit)
            var rememberedValue11: Any? = composer.rememberedValue()
            if (composer.changedInstance(viewModel) || rememberedValue11 === empty) {
                // The pickup-only and delivery-only sheets get goodsId and the delivery date in
                // milliseconds from the preview, not from data.
                val function09: (String, Long) -> Unit = {
                    goodsId: String, deliveryDateInMillis: Long ->
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Navigation.OpenPickupOnlyBottomSheet(
                            goodsId,
                            deliveryDateInMillis
                        )
                    )
                }
                rememberedValue11 = function09
                composer.updateRememberedValue(function09)
            }
            val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(rememberedValue11 as (String, Long) -> Unit)
            var rememberedValue12: Any? = composer.rememberedValue()
            if (composer.changedInstance(viewModel) || rememberedValue12 === empty) {
                val function010: (String, Long) -> Unit = {
                    goodsId: String, deliveryDateInMillis: Long ->
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Navigation.OpenDeliveryOnlyBottomSheet(
                            goodsId,
                            deliveryDateInMillis
                        )
                    )
                }
                rememberedValue12 = function010
                composer.updateRememberedValue(function010)
            }
            val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(rememberedValue12 as (String, Long) -> Unit)
            var rememberedValue13: Any? = composer.rememberedValue()
            // These no-op listeners capture nothing, so they are created once and never replaced.
            if (rememberedValue13 === empty) {
                val function011: (String) -> Unit = { }
                rememberedValue13 = function011
                composer.updateRememberedValue(function011)
            }
            val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(rememberedValue13 as (String) -> Unit)
            var rememberedValue14: Any? = composer.rememberedValue()
            if (rememberedValue14 === empty) {
                val function012: (String) -> Unit = { }
                rememberedValue14 = function012
                composer.updateRememberedValue(function012)
            }
            val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(rememberedValue14 as (String) -> Unit)
            var rememberedValue15: Any? = composer.rememberedValue()
            if (rememberedValue15 === empty) {
                val function013: (String) -> Unit = { }
                rememberedValue15 = function013
                composer.updateRememberedValue(function013)
            }
            val customQtyListener: BatteryButtons.CustomQtyButtonListener = BatteryButtons.CustomQtyButtonListener(rememberedValue15 as (String) -> Unit)
            val painters: MaxiVerticalProductPreviewPainters = this.painters
            // Painters reach the preview through a provider lambda. A new lambda is made only when
            // painters itself changes.
            val composing10: Boolean = composer.changed(painters)
            var rememberedValue16: Any? = composer.rememberedValue()
            if (composing10 || rememberedValue16 === empty) {
                val function014: () -> MaxiVerticalProductPreviewPainters = {
                    painters
                }
                rememberedValue16 = function014
                composer.updateRememberedValue(function014)
            }
            val function1 = rememberedValue16 as () -> MaxiVerticalProductPreviewPainters
            // Opening details, tapping favorites and ending the favorite animation depend only on
            // viewModel, since goodsId comes as an argument.
            val composing11: Boolean = composer.changedInstance(viewModel)
            var rememberedValue17: Any? = composer.rememberedValue()
            if (composing11 || rememberedValue17 === empty) {
                val function016: (String) -> Unit = {
                    goodsId: String ->
                    viewModel.interactor.effect(ProductForStampsEffect.Navigation.ToGoodsDetails(goodsId))
                }
                rememberedValue17 = function016
                composer.updateRememberedValue(function016)
            }
            val function2 = rememberedValue17 as (String) -> Unit
            val composing12: Boolean = composer.changedInstance(viewModel)
            var rememberedValue18: Any? = composer.rememberedValue()
            if (composing12 || rememberedValue18 === empty) {
                val function017: (String) -> Unit = {
                    goodsId: String ->
                    viewModel.interactor.effect(ProductForStampsEffect.Favorites.OnClick(goodsId))
                }
                rememberedValue18 = function017
                composer.updateRememberedValue(function017)
            }
            val function3 = rememberedValue18 as (String) -> Unit
            val composing13: Boolean = composer.changedInstance(viewModel)
            var rememberedValue19: Any? = composer.rememberedValue()
            if (composing13 || rememberedValue19 === empty) {
                val function018: (String, Boolean) -> Unit = {
                    goodsId: String, isNotified: Boolean ->
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Favorites.AnimationEnded(goodsId, isNotified)
                    )
                }
                rememberedValue19 = function018
                composer.updateRememberedValue(function018)
            }
            val function4 = rememberedValue19 as (String, Boolean) -> Unit
            val composing14: Boolean = composer.changedInstance(viewModel) or composer.changed(data)
            var rememberedValue20: Any? = composer.rememberedValue()
            if (composing14 || rememberedValue20 === empty) {
                // The adult request always goes out. With a Secondary battery state nothing
                // follows it, otherwise the goods page opens after the check.
                val function019: (String) -> Unit = {
                    goodsId: String ->
                    var operationBeforeAdultCheck2: OperationBeforeAdultCheck
                    if (data.batteryState is BatteryButtons.BatteryState.Secondary) {
                        operationBeforeAdultCheck2 = OperationBeforeAdultCheck.Nothing
                    } else {
                        operationBeforeAdultCheck2 = OperationBeforeAdultCheck.OpenGoods(goodsId)
                    }
                    viewModel.interactor.effect(
                        ProductForStampsEffect.Navigation.AdultRequest(operationBeforeAdultCheck2)
                    )
                }
                rememberedValue20 = function019
                composer.updateRememberedValue(function019)
            }
            val function5 = rememberedValue20 as (String) -> Unit
            var rememberedValue21: Any? = composer.rememberedValue()
            if (rememberedValue21 === empty) {
                // This no-op ignores both of its arguments and is created once.
                val function020: (Int, String) -> Unit = { _, _ -> }
                rememberedValue21 = function020
                composer.updateRememberedValue(function020)
            }
            // Trailing arguments: three defaulted parameters, the composer, the changed flags and the defaults mask
            MiniVerticalPdpInCollectionsProductPreview(
                modifier,
                data,
                function1,
                waresListeners,
                outOfStockListeners,
                function2,
                function3,
                function4,
                adultListeners,
                function5,
                blockedForSaleListeners,
                isAdult,
                deliveryType,
                true,
                onlyPickupListeners,
                onlyDeliveryListeners,
                similarGoodsListener,
                rememberedValue21 as (Int, String) -> Unit,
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
            // This is reached only on the drawing branch, matching the group opened there. The
            // skip branch opens no group of its own.
            composer.endReplaceGroup()
        }
    }
}
