/*
 * Defines the closed set of effect values for the personal promo details screen: user actions
 * (activation, cart and favorites taps, quantity picks, sheet toggles), results of asynchronous
 * work (activation outcomes, favorites and goods operation results, delivery and store data) and
 * outside state changes (auth, adult flag, lifecycle, page activity). The root is sealed, so every
 * implementation lives in this file and a `when` over it can be exhaustive. Data classes and the
 * hand-written equals give value equality. The plain classes compare by identity.
 */
package com.lansatec.personalpromo.details.mvi.effects

import com.lansatec.personalpromo.details.mvi.DeliveryStatus
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.personalpromo.PPActivateSource
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

sealed interface PersonalPromoDetailsEffect {

    data object Init : PersonalPromoDetailsEffect

    data object Activate : PersonalPromoDetailsEffect

    /**
     * Equality looks only at error, so two failures with null errors are equal.
     */
    class ActivationFailed(
        val error: BaseNetworkError?
    ) : PersonalPromoDetailsEffect {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivationFailed) return false

            return error == other.error
        }

        /**
         * The hash starts from the constant PPActivateSource.POFFER hash, so it still varies only
         * with error and stays consistent with equals. toString also reports that constant as the
         * source, although the class holds no such property.
         */
        override fun hashCode(): Int {
            var result = PPActivateSource.POFFER.hashCode()
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActivationFailed(source=${PPActivateSource.POFFER}, error=$error)"
    }

    data object ActivationSuccess : PersonalPromoDetailsEffect

    class ActivateCarousel(
        val promoIndex: Int,
        val offerType: PersonalPromotion.OfferType,
        val promoId: String,
        val promoTitle: String
    ) : PersonalPromoDetailsEffect {

        /**
         * All four constructor properties take part in equality. The comparison order differs from
         * the declaration order, which does not change the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivateCarousel) return false

            if (promoIndex != other.promoIndex) return false
            if (promoId != other.promoId) return false
            if (promoTitle != other.promoTitle) return false
            return offerType == other.offerType
        }

        /**
         * Standard 31-multiplier hash over the same four fields equals uses, so equal instances
         * always hash alike.
         */
        override fun hashCode(): Int {
            var result = promoIndex.hashCode()
            result = 31 * result + promoId.hashCode()
            result = 31 * result + promoTitle.hashCode()
            result = 31 * result + offerType.hashCode()
            return result
        }

        override fun toString(): String =
            "ActivateCarousel(promoIndex=$promoIndex, promoId=$promoId, promoTitle=$promoTitle, offerType=$offerType)"
    }

    class ActivationCarouselFailed(
        val error: BaseNetworkError?,
        val promoId: String
    ) : PersonalPromoDetailsEffect {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivationCarouselFailed) return false

            if (promoId != other.promoId) return false
            return error == other.error
        }

        /**
         * A null error contributes 0, so two failures for the same promoId with null errors both
         * hash and compare equal.
         */
        override fun hashCode(): Int {
            var result = promoId.hashCode()
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActivationCarouselFailed(promoId=$promoId, error=$error)"
    }

    data class ActivationCarouselSuccess(
        val promoId: String
    ) : PersonalPromoDetailsEffect

    data class AuthChanged(val isAuthorized: Boolean) : PersonalPromoDetailsEffect

    data class AdultChanged(val isAdult: Boolean) : PersonalPromoDetailsEffect

    data class AvailableStampsLoaded(val stamps: Int) : PersonalPromoDetailsEffect

    data class PromoChanged(val promo: PersonalPromotion) : PersonalPromoDetailsEffect

    data class PersonalPromosChanged(val promos: List<PersonalPromotionWrapper>) : PersonalPromoDetailsEffect

    /**
     * Not a data class: equals is identity, so two PageActiveChanged(true) instances are unequal.
     */
    class PageActiveChanged(val isActive: Boolean) : PersonalPromoDetailsEffect

    data class OnLifecycleChanged(val lifecycle: LifecycleState) : PersonalPromoDetailsEffect

    data object OnResume : PersonalPromoDetailsEffect

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) :
        PersonalPromoDetailsEffect

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : PersonalPromoDetailsEffect

    /**
     * Extends the root, so one `is Favorites` branch matches all three nested effects.
     */
    interface Favorites : PersonalPromoDetailsEffect {

        data class OnClick(val goodsId: String) : Favorites

        data class OnResult(val favoritesResult: FavoritesResult) : Favorites

        /**
         * Unlike its data-class siblings, AnimationEnded compares by identity.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites
    }

    data class OnProductViewed(val item: VerticalProductPreviewData) : PersonalPromoDetailsEffect

    /**
     * Plain class, so equality is identity even for the same DeliveryStatus.
     */
    class DeliveryStatusLoaded(val deliveryStatus: DeliveryStatus) : PersonalPromoDetailsEffect

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : PersonalPromoDetailsEffect

    data class SelectedPickupStore(val userStore: UserStore?) : PersonalPromoDetailsEffect

    /**
     * Extends the root like Favorites. SelectQuantityDiscount compares by value, while
     * SelectedQuantityDiscount compares by identity.
     */
    interface QuantityDiscount : PersonalPromoDetailsEffect {

        data class SelectQuantityDiscount(val index: Int, val goodsId: String) :
            QuantityDiscount

        class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount
    }

    /**
     * This interface neither extends PersonalPromoDetailsEffect nor is implemented by its members,
     * so it only groups names. `is PPCarousel` never matches an effect, and each object needs its
     * own branch, referenced as PPCarousel.AllPressed and so on.
     */
    interface PPCarousel {

        data object AllPressed : PersonalPromoDetailsEffect

        data object Shown : PersonalPromoDetailsEffect

        data object Swipe : PersonalPromoDetailsEffect
    }

    /**
     * Only a naming scope like PPCarousel, so Hide and Show each need their own branch.
     */
    interface RulesBottomSheet {

        data object Hide : PersonalPromoDetailsEffect

        data object Show : PersonalPromoDetailsEffect
    }

    /**
     * Also only a naming scope. UpdateState carries the requested visibility as isShow.
     */
    interface StampsBottomSheet {

        data class UpdateState(val isShow: Boolean) : PersonalPromoDetailsEffect
    }
}
