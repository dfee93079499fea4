/*
 * Declares every event the screen's state machine can receive as one closed hierarchy of immutable
 * values. The events cover lifecycle, tab choice, delivery type, loading stamps promotions, cart
 * operations, favorites, quantity discounts, pickup store and navigation. Related events are
 * grouped under nested sealed classes (Stamps, Favorites, Navigation, QuantityDiscount), so a
 * handler can match a whole group with one `is` branch or match each leaf. Events without data are
 * data objects, and events with data are data classes, so equal payloads compare equal.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

/**
 * Being sealed, an exhaustive `when` over this type without an else branch must handle each leaf,
 * so adding a subclass forces every such `when` to be updated.
 */
sealed class ProductForStampsEffect {
    /**
     * Each data object here overrides toString to return its plain name, so logged events read as,
     * for example, "Init".
     */
    data object Init : ProductForStampsEffect() {
        override fun toString(): String {
            return "Init"
        }
    }

    data class ScreenShown(val source: ProductForStampsSource) : ProductForStampsEffect()

    data object ToggleTab : ProductForStampsEffect() {
        override fun toString(): String {
            return "ToggleTab"
        }
    }

    /**
     * The position is carried with a flag telling whether the selection was manual, so handlers
     * can treat the two cases differently.
     */
    data class TabSelected(val position: Int, val isManualSelect: Boolean) : ProductForStampsEffect()

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : ProductForStampsEffect()

    data object OnResume : ProductForStampsEffect() {
        override fun toString(): String {
            return "OnResume"
        }
    }

    data class OnLifecycleChanged(val lifecycle: LifecycleState) : ProductForStampsEffect()

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) :
        ProductForStampsEffect()

    data object LoadStampsData : ProductForStampsEffect() {
        override fun toString(): String {
            return "LoadStampsData"
        }
    }

    /**
     * The error is nullable, so a failed load can be reported even when no error object is
     * available.
     */
    data class StampsDataLoadError(val error: BaseNetworkError?) :
        ProductForStampsEffect()

    data class StampsDataLoaded(val stampsPromotions: StampsPromotions) :
        ProductForStampsEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : ProductForStampsEffect()
    data class AdultChanged(val isAdult: Boolean) : ProductForStampsEffect()

    data object ShowRulesBottomSheet : ProductForStampsEffect() {
        override fun toString(): String {
            return "ShowRulesBottomSheet"
        }
    }

    data object HideRulesBottomSheet : ProductForStampsEffect() {
        override fun toString(): String {
            return "HideRulesBottomSheet"
        }
    }

    /**
     * Both carouselId and goodsId are required here, unlike the stamps variant below.
     */
    data class StartGoodsOperation(
        val carouselId: String,
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation,
    ) : ProductForStampsEffect()

    sealed class Stamps : ProductForStampsEffect() {
        /**
         * Unlike StartGoodsOperation, carouselId is nullable here, so this operation can start
         * without a carousel.
         */
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val carouselId: String?,
            val operation: GoodsOperationUtils.Operation,
        ) : Stamps()

        data object StartGoodsOperationStampsError : Stamps() {
            override fun toString(): String {
                return "StartGoodsOperationStampsError"
            }
        }

        /**
         * Both ids are non-null, so a null carouselId has to be resolved before this dialog event
         * can be built.
         */
        data class ShowAddWithStampsDialog(
            val goodsId: String,
            val carouselId: String,
        ) : Stamps()

        data class AddWithStampsDialogShowState(
            val isShow: Boolean,
        ) : Stamps()

        /**
         * Carries the chosen index together with whether adding to cart is allowed, while
         * SelectStamps below carries only the index.
         */
        data class StampsSelected(
            val index: Int,
            val canAddToCart: Boolean,
        ) : Stamps()

        data class SelectStamps(val index: Int) : Stamps()

        /**
         * The available stamp count is a plain Int, and this event sets no range on it.
         */
        data class AvailableStampsUpdated(
            val availableStamps: Int,
        ) : Stamps()

    }

    sealed class Favorites : ProductForStampsEffect() {
        data class OnClick(val goodsId: String) : Favorites()
        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
        /**
         * Carries the goods id together with its favorite state at the end of the animation.
         */
        data class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    sealed class Navigation : ProductForStampsEffect() {
        data class BlockingForSaleSheet(val goodsId: String) : Navigation()
        /**
         * The stock is a Long, as in OpenPickupOnlyBottomSheet.
         */
        data class OpenDeliveryOnlyBottomSheet(val goodsId: String, val stock: Long) : Navigation()
        data class OpenPickupOnlyBottomSheet(val goodsId: String, val stock: Long) : Navigation()
        data class ToGoodsDetails(val goodsId: String) : Navigation()
        data object ToBonusHistory : Navigation() {
            override fun toString(): String {
                return "ToBonusHistory"
            }
        }

        data object Back : Navigation() {
            override fun toString(): String {
                return "Back"
            }
        }

        /**
         * carouselId may be null, and fromBanner records whether the list was opened from a
         * banner.
         */
        data class AllProductList(
            val carouselName: String,
            val carouselId: String?,
            val fromBanner: Boolean,
        ) : Navigation()

        /**
         * Wraps the pending operation, so it travels with the adult check request.
         */
        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()

        data class OpenRelatedGoods(val title: String, val goodsIdForRelated: String) : Navigation()
    }

    data class UpdateTabbarElevationState(
        val hideElevation: Boolean,
    ) : ProductForStampsEffect()

    sealed class QuantityDiscount : ProductForStampsEffect() {
        /**
         * Pairs the discount index with the goods it applies to.
         */
        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
    }

    /**
     * The store is nullable, so this event can also report that no pickup store is selected.
     */
    data class SelectedPickupStore(val userStore: UserStore?) : ProductForStampsEffect()
}
