/*
 * Declares every message the forgotten-items screen's MVI loop can emit or consume, as one sealed
 * hierarchy. Leaves are data objects for signals with no payload, and data classes for signals
 * that carry ids, errors, counts or loaded data. Nested interfaces group the leaves by concern:
 * session, navigation, analytics, stamps, delivery interval, favorites, item events, quantity
 * discounts and the stamps bottom sheet. Only Session, Navigation, Analytics and Stamps are
 * themselves subtypes of ForgottenItemsEffect.
 */
package com.torletor.platform.forgottenitems.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.ErrorType
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.forgottenitems.ForgottenItemsRecommendations
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.view.state.LifecycleState
import java.math.BigDecimal

/**
 * Session, Navigation, Analytics and Stamps are open interfaces, not sealed ones. An exhaustive
 * when over this type therefore needs an is-branch for each of those four groups. Every other leaf
 * is a direct subtype and must be listed one by one.
 */
sealed interface ForgottenItemsEffect {
    data object LoadNextPage : ForgottenItemsEffect
    data class AuthStatusChanged(val isAuthorized: Boolean) : ForgottenItemsEffect
    data class AdultChanged(val isAdult: Boolean) : ForgottenItemsEffect
    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : ForgottenItemsEffect
    data class LifecycleChanged(val lifecycleState: LifecycleState) : ForgottenItemsEffect
    data class AvailableStampsLoaded(val stamps: Int) : ForgottenItemsEffect

    data object ClearVisibleItems : ForgottenItemsEffect
    data object SendVisibleItemsAnalytics : ForgottenItemsEffect
    data object ScreenShown : ForgottenItemsEffect
    data object SwipeBack : ForgottenItemsEffect
    data class CartTotalChanged(val total: BigDecimal) : ForgottenItemsEffect

    data class RecommendationsLoaded(
        val data: ForgottenItemsRecommendations,
        val offset: Int,
        val append: Boolean
    ) : ForgottenItemsEffect

    data class RecommendationsError(val error: BaseError) : ForgottenItemsEffect

    /**
     * Has the same goodsId and operation fields as Stamps.StartGoodsOperationWithStampsCheck, so
     * only the type tells the two apart when matched.
     */
    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : ForgottenItemsEffect

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : ForgottenItemsEffect

    data object CheckoutButtonClick : ForgottenItemsEffect
    data object CloseClick : ForgottenItemsEffect
    data object Back : ForgottenItemsEffect

    interface Session : ForgottenItemsEffect {
        data object MarkVisited : Session
    }

    interface Navigation : ForgottenItemsEffect {
        data object BackToCart : Navigation
        data object Checkout : Navigation
        data class ToOnlyDeliverySheet(
            val goodsId: String,
            val stock: Long
        ) : Navigation

        data class ToOnlyPickupSheet(
            val goodsId: String,
            val stock: Long
        ) : Navigation

        data class ToAdultRequest(
            val operation: OperationBeforeAdultCheck
        ) : Navigation

        data class ToGoodsDetails(val goodsId: String) : Navigation
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation
        data class ToBlockingForSaleSheet(val goodsId: String) : Navigation
    }

    interface Analytics : ForgottenItemsEffect {
        data object ViewScreen : Analytics
        data object CloseScreen : Analytics
        data object PressCheckoutButton : Analytics
        /**
         * errorType here is a free String. ErrorCart below takes the ErrorType enum and defaults
         * it, so only this one always needs the value passed.
         */
        data class ErrorForgottenItems(
            val errorMessage: String?,
            val errorDescription: String?,
            val errorType: String
        ) : Analytics
        /**
         * Built with no errorType, this reports ErrorType.SNACK_BAR_ERROR.
         */
        data class ErrorCart(
            val errorMessage: String?,
            val errorDescription: String?,
            val errorType: ErrorType = ErrorType.SNACK_BAR_ERROR
        ) : Analytics
    }

    interface Stamps : ForgottenItemsEffect {
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : Stamps
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps
        data object StartGoodsOperationStampsError : Stamps
    }

    /**
     * This interface is not a supertype of its members: each one implements ForgottenItemsEffect
     * directly, so an is DeliveryInterval check matches none of them. The same holds for
     * Favorites, Items, QuantityDiscount and StampsBottomSheet, which only group names.
     */
    interface DeliveryInterval {
        data class Error(val error: Throwable) : ForgottenItemsEffect
        data object StartCheckout : ForgottenItemsEffect
        data object StartFallback : ForgottenItemsEffect
        data object Success : ForgottenItemsEffect
    }

    interface Favorites {
        data class AnimationEnded(
            val goodsId: String,
            val inFavorites: Boolean,
        ) : ForgottenItemsEffect

        data class OnClick(val goodsId: String) : ForgottenItemsEffect

        data class OnResult(
            val favoritesResult: FavoritesResult,
        ) : ForgottenItemsEffect
    }

    interface Items {
        data class CustomQtyClick(val goodsId: String) : ForgottenItemsEffect
        data class FdGoodsVisible(val goodsId: String) : ForgottenItemsEffect

        /**
         * Each pair couples a String key with its VisibleAnalytics, so a single effect carries a
         * whole batch of visible items, and an empty list is a legal value.
         */
        data class GoodsVisible(
            val visibleItems: List<Pair<String, VisibleAnalytics>>,
        ) : ForgottenItemsEffect

        data class NextPageError(
            val error: BaseError,
        ) : ForgottenItemsEffect

        data object NextPageRetryClicked : ForgottenItemsEffect
        data object PaginationAborted : ForgottenItemsEffect
        data object ScrolledToBottom : ForgottenItemsEffect
    }

    interface QuantityDiscount {
        /**
         * Has the same index and goodsId fields as SelectedQuantityDiscount below, so matching on
         * the class is the only way to tell the two apart.
         */
        data class SelectQuantityDiscount(
            val index: Int,
            val goodsId: String,
        ) : ForgottenItemsEffect

        data class SelectedQuantityDiscount(
            val index: Int,
            val goodsId: String,
        ) : ForgottenItemsEffect
    }

    /**
     * UpdateState() with no argument means isShow is true, so the false case must be passed
     * explicitly.
     */
    interface StampsBottomSheet {
        // All-default parameters also give a no-argument constructor on the JVM
        data class UpdateState(val isShow: Boolean = true) : ForgottenItemsEffect
    }
}
