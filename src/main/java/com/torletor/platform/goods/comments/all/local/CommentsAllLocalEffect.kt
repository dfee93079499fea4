/*
 * Defines a closed set of effect values that a screen's handlers can receive: lifecycle and
 * display signals, snackbar requests, bottom sheet states, navigation targets, tab bar visibility
 * and goods operations. Because the root and its nested groups are sealed, a `when` over them can
 * be exhaustive. Matching a nested group such as Navigation catches all of its cases at once.
 */
package com.torletor.platform.goods.comments.all.local

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.view.state.LifecycleState

sealed class CommentsAllLocalEffect {
    data object ScreenShown : CommentsAllLocalEffect()

    // Constructor takes isError first, while equals/hashCode/toString follow the field order (throwable, isError)
    class SnackbarReceived(val isError: Boolean, val throwable: Throwable?) : CommentsAllLocalEffect() {
        /**
         * Equality compares the throwable through its own equals, then the flag, so two snackbars
         * carrying the same throwable and flag are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SnackbarReceived) return false
            if (throwable != other.throwable) return false
            return isError == other.isError
        }

        /**
         * With no throwable and isError true, the hash is 0 * 31 + 1231 = 1231, since
         * Boolean.hashCode gives 1231 for true.
         */
        override fun hashCode(): Int = (throwable?.hashCode() ?: 0) * 31 + isError.hashCode()

        override fun toString(): String = "SnackbarReceived(throwable=$throwable, isError=$isError)"
    }

    data class ShowFreeDelivery(val isFree: Boolean) : CommentsAllLocalEffect()
    data class OnboardingAvailable(val available: Boolean) : CommentsAllLocalEffect()
    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : CommentsAllLocalEffect()
    /**
     * Bottom sheet cases share one parent, so a single branch can match every sheet event.
     */
    sealed class BottomSheet : CommentsAllLocalEffect() {
        data object SwipedToHidden : BottomSheet()
        data object Sort : BottomSheet()
        data class State(val isShow: Boolean) : BottomSheet()
    }

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : CommentsAllLocalEffect()
    data class ChangeTabBarElevationVisibility(val visible: Boolean) : CommentsAllLocalEffect()
    data class AdultChanged(val isAdult: Boolean) : CommentsAllLocalEffect()

    sealed class Navigation : CommentsAllLocalEffect() {
        data object Back : Navigation()
        data object CreateComment : Navigation()
        /**
         * As a plain class with no equals override, two instances of this are never equal;
         * equality is by identity.
         */
        class GoToAllRelatedGoods : Navigation()
        data class AdultRequest(val goodsId: String) : Navigation()
        data class ToOutOfStock(val goodsId: String, val title: String) : Navigation()
        data class CustomQtyOnboardingShow(val param: CustomQtyOnboardingParams) : Navigation()
        data class BlockedForSaleInfo(val goodsId: String) : Navigation()
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation()
    }
    sealed class TabBar : CommentsAllLocalEffect() {
        data object Show : TabBar()
        data object Hide : TabBar()
    }
    /**
     * Start and StartWithStampsCheck hold the same operation type, so only the case tells a
     * handler which path to take.
     */
    sealed class GoodsOperation : CommentsAllLocalEffect() {
        data class Start(val operation: GoodsOperationUtils.Operation) : GoodsOperation()
        data class StartWithStampsCheck(val operation: GoodsOperationUtils.Operation) : GoodsOperation()
        data object StampsError : GoodsOperation()
    }
    data class CustomQtyClick(val goodsId: String) : CommentsAllLocalEffect()
    data class AvailableStampsLoaded(val availableStamps: Int) : CommentsAllLocalEffect()
}
