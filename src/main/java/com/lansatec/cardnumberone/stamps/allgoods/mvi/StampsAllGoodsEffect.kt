/*
 * Defines the effect values for the stamps all-goods screen: lifecycle, auth and adult-status
 * changes, fetched goods and delivery data, stamp selection, cart operations, favorites, analytics
 * and navigation. The values hold data only and have no behaviour. Nested groups such as Stamps,
 * Favorites, Navigation and QuantityDiscount let a handler match a whole group with one is-check
 * before it looks at the exact type.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

/**
 * Sealed, so a when over this type can be exhaustive across its direct subtypes without an else
 * branch.
 */
sealed interface StampsAllGoodsEffect {
    data class LifecycleChanged(val lifecycleState: LifecycleState) : StampsAllGoodsEffect
    /**
     * A plain class, not a data class, so equality is by identity: two instances with the same
     * deliveryType are not equal.
     */
    class DeliveryTypeFetched(val deliveryType: DeliveryType) : StampsAllGoodsEffect
    /**
     * A data object has a single instance, and its toString prints its name.
     */
    data object GetGoods : StampsAllGoodsEffect

    sealed class Stamps : StampsAllGoodsEffect {
        data class StampsSelected(val index: Int, val canAddToCart: Boolean) :
            Stamps()

        data class SelectStamps(val index: Int) : Stamps()
        data class AvailableStampsUpdated(val availableStamps: Int) : Stamps()
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()
        data class AddWithStampsDialogShowState(val isShow: Boolean) : Stamps()

        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : Stamps()

        data object StartGoodsOperationStampsError : Stamps()
    }

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : StampsAllGoodsEffect

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : StampsAllGoodsEffect

    /**
     * userStore is nullable, so a handler must cover the null case as well as a present store.
     */
    data class SelectedPickupStore(val userStore: UserStore?) : StampsAllGoodsEffect
    /**
     * localGoods is keyed by String, so looking up a key that is not present returns null.
     */
    data class GoodsFetched(
        val goods: List<Goods>,
        val localGoods: Map<String, LocalGoods>
    ) : StampsAllGoodsEffect

    data class AuthStatusChanged(val isAuthorized: Boolean) : StampsAllGoodsEffect
    data class AdultChanged(val isAdult: Boolean) : StampsAllGoodsEffect

    sealed class Favorites : StampsAllGoodsEffect {
        data class OnClick(val goodsId: String) : Favorites()

        data class OnResult(
            val favoritesResult: FavoritesResult
        ) : Favorites()

        /**
         * A plain class, so equality is by identity, like DeliveryTypeFetched.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    /**
     * Analytics and Navigation are plain interfaces rather than sealed ones, so a when over their
     * subtypes alone cannot be exhaustive and needs an else branch.
     */
    interface Analytics : StampsAllGoodsEffect {
        data class OnGoodViewedByScroll(val id: String) : Analytics
    }

    interface Navigation : StampsAllGoodsEffect {
        data class ToGoodsDetails(val goodsId: String) : Navigation
        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigation

        data class OpenPickupOnlyBottomSheet(
            val goodsId: String,
            val stock: Long
        ) : Navigation

        data class OpenDeliveryOnlyBottomSheet(
            val goodsId: String,
            val stock: Long
        ) : Navigation

        data class BlockingForSaleSheet(val goodsId: String) : Navigation

        data class OpenRelatedGoods(
            val title: String,
            val goodsIdForRelated: String
        ) : Navigation

        data object Back : Navigation
    }

    sealed class QuantityDiscount : StampsAllGoodsEffect {
        /**
         * A plain class, so equality is by identity even when index and goodsId match.
         */
        class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
    }
}
