package com.torletor.platform.catalog.similar.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

sealed class GoodsSimilarEffect {

    data object Init : GoodsSimilarEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsSimilarEffect()

    data class AdultChanged(val isAdult: Boolean) : GoodsSimilarEffect()

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsSimilarEffect()

    data object SelectAlsoBuy : GoodsSimilarEffect()

    data object SelectRelated : GoodsSimilarEffect()

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : GoodsSimilarEffect()

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : GoodsSimilarEffect()

    data object SendVisibleItemsAnalytics : GoodsSimilarEffect()

    data object ClearVisibleAlsoBuyItems : GoodsSimilarEffect()

    data object ClearVisibleRelatedItems : GoodsSimilarEffect()

    data class SelectedPickupStore(val userStore: UserStore?) : GoodsSimilarEffect()

    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsSimilarEffect()

    data class FakeDoorPressed(val goodsId: String) : GoodsSimilarEffect()

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : GoodsSimilarEffect()

    data class InfoClicked(val goodsId: String) : GoodsSimilarEffect()

    sealed class StampsBottomSheet : GoodsSimilarEffect() {
        data class UpdateState(val isShow: Boolean) : StampsBottomSheet()
    }

    sealed class Navigation : GoodsSimilarEffect() {
        data object Back : Navigation()

        data class ToGoodsDetails(val goodsId: String) : Navigation()

        data class ToSimilarGoods(val goodsId: String, val screenTitle: String) : Navigation()

        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation()

        data class ToAdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()

        data class ToBlockingForSaleSheet(val goodsId: String) : Navigation()

        data class ToOnlyPickupSheet(val goodsId: String, val stock: Long) : Navigation()

        data class ToOnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigation()

        data class ToFakeDoorOverlay(val goodsId: String, val source: CustomQtySource) : Navigation()
    }

    sealed class Items : GoodsSimilarEffect() {
        sealed class FirstPage : Items() {
            data object Request : FirstPage()

            data class Error(val error: BaseError) : FirstPage()

            data class Loaded(
                val mainGoods: Goods,
                val relatedGoodsTotal: Int,
                val relatedGoods: List<Goods>,
                val alsoBuyGoodsTotal: Int,
                val alsoBuyGoods: List<Goods>,
                val relatedListId: String?,
                val alsoBuyListId: String?,
            ) : FirstPage()
        }

        sealed class NextPage : Items() {
            sealed class Related : NextPage() {
                data object Request : Related()

                data object ScrolledToBottom : Related()

                data object OnRetryClicked : Related()

                data class ItemSearchLoaded(val items: List<Goods>) : Related()

                data class RequestError(val error: BaseError) : Related()
            }

            sealed class AlsoBuy : NextPage() {
                data object Request : AlsoBuy()

                data object ScrolledToBottom : AlsoBuy()

                data object OnRetryClicked : AlsoBuy()

                data class ItemSearchLoaded(val items: List<Goods>) : AlsoBuy()

                data class RequestError(val error: BaseError) : AlsoBuy()
            }
        }

        data class FdGoodsVisible(val goodsId: String) : Items()

        data class GoodsVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()

        data class CustomQtyClick(val goodsId: String) : Items()
    }

    sealed class Favorites : GoodsSimilarEffect() {
        data class OnClick(val goodsId: String) : Favorites()

        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()

        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    sealed class Stamps : GoodsSimilarEffect() {
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : Stamps()

        data object StartGoodsOperationStampsError : Stamps()

        data class StampsSelected(val canAddToCart: Boolean) : Stamps()

        data class SelectStamps(val index: Int) : Stamps()

        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()
    }

    sealed class QuantityDiscount : GoodsSimilarEffect() {
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()

        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
    }
}
