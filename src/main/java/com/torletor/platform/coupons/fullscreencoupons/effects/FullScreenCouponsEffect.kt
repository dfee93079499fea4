/*
 * Defines the closed set of effect values for the full-screen coupon screen. Each object or class
 * is a separate event or command, carrying only the data its handler needs, such as a fetched
 * store, a loaded coupon, a page of goods or a network error. Because FullScreenCouponsEffect is
 * sealed, a when over it can be checked for completeness. Nested interfaces group related
 * variants. Most of them extend the root, so a handler can match a whole group at once, while a
 * few only serve as name containers.
 */
package com.torletor.platform.coupons.fullscreencoupons.effects

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

sealed interface FullScreenCouponsEffect {
    data object Retry : FullScreenCouponsEffect

    data object Idle : FullScreenCouponsEffect

    /**
     * Initial does not extend FullScreenCouponsEffect, so an is-Initial check never matches an
     * effect. Only its two members are effects, and each must be matched on its own.
     */
    interface Initial {
        data object Get : FullScreenCouponsEffect

        data class StoreFetched(val store: UserStore) : FullScreenCouponsEffect
    }

    data object LoadCoupon : FullScreenCouponsEffect

    data class LoadResult(val coupon: Coupon) : FullScreenCouponsEffect

    data object ChangeShowButtonVisibility : FullScreenCouponsEffect

    data object ChangeRulesVisibility : FullScreenCouponsEffect

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : FullScreenCouponsEffect

    data class OnLifecycleChanged(val lifecycle: LifecycleState) : FullScreenCouponsEffect

    data object MakeAction : FullScreenCouponsEffect

    data object CopyCode : FullScreenCouponsEffect

    data object CopyCodeSuccess : FullScreenCouponsEffect

    /**
     * Favorites, and the later groups that extend the root type, can be matched as a whole before
     * their members are told apart.
     */
    interface Favorites : FullScreenCouponsEffect {
        data class OnClick(val goodsId: String) : Favorites
        data class OnResult(val favoritesResult: FavoritesResult) : Favorites
        /**
         * This is a plain class rather than a data class, so two AnimationEnded values with the
         * same goodsId and inFavorites are not equal, and toString omits their fields.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites
    }

    data class GoodsOperationResult(
        val result: GoodsOperationResultEffect
    ) : FullScreenCouponsEffect

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : FullScreenCouponsEffect

    interface SkusEffect : FullScreenCouponsEffect {
        data class CustomQtyClick(val goodsId: String) : SkusEffect

        interface FirstPage : SkusEffect {
            data object Request : FirstPage
            /**
             * The error is nullable, so a handler must cope with a failed request that carries no
             * error object.
             */
            data class RequestError(val error: BaseError?) : FirstPage
            /**
             * The goods list is typed ArrayList<*>, so any element type is accepted and a reader
             * must cast. The totalCount is carried apart from the size of this first page's list.
             */
            data class Loaded(
                val goods: ArrayList<*>,
                val totalCount: Int,
                val recommendationId: String?
            ) : FirstPage
        }

        interface NextPage : SkusEffect {
            data object Request : NextPage
            data object ScrolledToBottom : NextPage
            data object OnRetryClicked : NextPage
            data class RequestError(val error: BaseError?) : NextPage
            data class Loaded(
                val goods: ArrayList<*>
            ) : NextPage
        }
    }

    data object Delete : FullScreenCouponsEffect

    interface CouponAction : FullScreenCouponsEffect {
        data object Activate : CouponAction

        data object Success : CouponAction

        /**
         * Unlike the page request errors, Fail here always carries a non-null BaseNetworkError.
         */
        data class Fail(val error: BaseNetworkError) : CouponAction
    }

    interface CouponHide : FullScreenCouponsEffect {
        data object Hide : CouponHide

        data object Success : CouponHide

        data class Fail(val error: BaseNetworkError) : CouponHide
    }

    data class HideDialog(val positiveAnswer: Boolean) : FullScreenCouponsEffect

    data class AuthChanged(val isAuth: Boolean) : FullScreenCouponsEffect

    data class AdultChanged(val isAdult: Boolean) : FullScreenCouponsEffect

    /**
     * Both quantity-discount variants pair the index with a goodsId, which ties the choice to one
     * goods item. Stamp selection, by contrast, carries only an index.
     */
    interface QuantityDiscount : FullScreenCouponsEffect {
        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount
    }

    interface Stamps : FullScreenCouponsEffect {
        data class StampsSelected(val index: Int, val canAddToCart: Boolean) : Stamps
        data class SelectStamps(val index: Int) : Stamps
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : Stamps
        data object StartGoodsOperationStampsError : Stamps
    }

    data class AvailableStampsLoaded(val stamps: Int) : FullScreenCouponsEffect

    /**
     * Like Initial, RulesBottomSheet and StampsBottomSheet are not effects themselves. They only
     * give a name to Show, Hide and UpdateState, and each of those implements the root type
     * directly.
     */
    interface RulesBottomSheet {
        data object Show : FullScreenCouponsEffect

        data object Hide : FullScreenCouponsEffect
    }

    interface StampsBottomSheet {
        data class UpdateState(val isShow: Boolean) : FullScreenCouponsEffect
    }
}
