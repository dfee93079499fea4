/*
 * Connects the action detail screen to its interactor: state is read straight from the
 * interactor's StateFlow, and each UI listener wraps a fixed ActionDetailEffect that effect
 * forwards to the interactor. Most listeners are val properties, so each read returns the same
 * lambda, while similarProductsListener builds a new one per call. When the ViewModel is cleared,
 * the interactor's coroutine scope is cancelled.
 */
package com.torletor.platform.goods_action.legacy

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods_action.legacy.mapper.ActionDetailStateToViewStateMapper
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailInteractor
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class ActionDetailViewModel(
    @JvmField val interactor: ActionDetailInteractor,
    val stateToViewStateMapper: ActionDetailStateToViewStateMapper,
) : ViewModel() {

    /**
     * This is the same StateFlow instance the interactor holds, so the ViewModel keeps no state of
     * its own.
     */
    val stateFlow: StateFlow<ActionDetailState> = interactor.stateFlow

    /**
     * Single entry point for every listener below; it adds nothing and hands the effect to the
     * interactor unchanged.
     */
    fun effect(effect: ActionDetailEffect) {
        interactor.effect(effect)
    }

    val errorListener: () -> Unit = { effect(ActionDetailEffect.Retry) }

    val itemsListener: () -> Unit = { effect(ActionDetailEffect.Items.NextPage.OnRetryClicked) }

    val goodsListener: (String) -> Unit = { effect(ActionDetailEffect.Navigation.ToGoodsDetails(it)) }

    val bubbleLoaderListener: (String) -> Unit = {
        effect(ActionDetailEffect.Navigation.AdultRequest(OperationBeforeAdultCheck.OpenGoods(it)))
    }

    val sortingTipListener: (String) -> Unit = { effect(ActionDetailEffect.Favorites.OnClick(it)) }

    /**
     * On a product card, the decrease button starts a plain goods operation, while increase and
     * add-to-cart go through the stamps-check effect instead.
     */
    val priceReductionMarkListener: (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners = { data ->
        BatteryButtons.WaresBatteryListeners(
            { effect(ActionDetailEffect.StartGoodsOperation(data.goodsId, GoodsOperationUtils.Operation.Decrease)) },
            {
                effect(
                    ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck(
                        data.goodsId,
                        GoodsOperationUtils.Operation.Increase,
                    ),
                )
            },
            {
                effect(
                    ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck(
                        data.goodsId,
                        GoodsOperationUtils.Operation.AddToCart(),
                    ),
                )
            },
        )
    }

    /**
     * screenTitle is captured in the returned lambda, so each out-of-stock card sends its goodsId
     * together with this title.
     */
    fun similarProductsListener(screenTitle: String): (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners =
        { data ->
            BatteryButtons.OutOfStockBatteryListeners {
                effect(ActionDetailEffect.Navigation.ToSimilarGoods(data.goodsId, screenTitle))
            }
        }

    /**
     * When isAdult is false no goods are added, but the adult request is still sent, carrying
     * OperationBeforeAdultCheck.Nothing.
     */
    val adultBatteryListener: (String, Boolean) -> Unit = { goodsId, isAdult ->
        effect(
            ActionDetailEffect.Navigation.AdultRequest(
                if (isAdult) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing,
            ),
        )
    }

    val blockedForSaleListener: (String) -> Unit = { effect(ActionDetailEffect.Navigation.BlockingForSaleSheet(it)) }

    val onlyPickupListener: (String, Long) -> Unit = { goodsId, stock ->
        effect(ActionDetailEffect.Navigation.OnlyPickupSheet(goodsId, stock))
    }

    val onlyDeliveryListener: (String, Long) -> Unit = { goodsId, stock ->
        effect(ActionDetailEffect.Navigation.OnlyDeliverySheet(goodsId, stock))
    }

    val similarGoodsButtonListener: (String, Boolean) -> Unit = { goodsId, inFavorites ->
        effect(ActionDetailEffect.Favorites.AnimationEnded(goodsId, inFavorites))
    }

    val productPreviewListener: (Int, String) -> Unit = { index, goodsId ->
        effect(ActionDetailEffect.QuantityDiscount.SelectQuantityDiscount(index, goodsId))
    }

    val fakeDoorListener: (String) -> Unit = { effect(ActionDetailEffect.Navigation.FakeDoorPressed(it)) }

    val customQtyListener: (String) -> Unit = { effect(ActionDetailEffect.Items.CustomQtyClick(it)) }

    /**
     * Sends the scrolled-to-top effect on every change, without passing which item is visible.
     */
    val onLastVisibleItemChanged: () -> Unit = { effect(ActionDetailEffect.Items.ItemsScrolledToTop) }

    val onIncreaseDataSource: () -> Unit = { effect(ActionDetailEffect.Items.NextPage.ScrolledToBottom) }

    /**
     * The placeholder type is ignored, so every placeholder action clears the filters.
     */
    val placeholderListener: (ListingViewState.Placeholder.Type) -> Unit = { effect(ActionDetailEffect.ClearFilters) }

    override fun onCleared() {
        // Cancels the interactor as a coroutine scope before the base cleanup, so its running work
        // stops with the ViewModel.
        interactor.cancel()
        super.onCleared()
    }
}
