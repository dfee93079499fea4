package com.torletor.platform.coupons.allcoupons

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.view.state.LifecycleState

interface AllCouponsStore {

    /**
     * Sealed, so a when over it must cover every subtype, including those nested in Navigation,
     * Lifecycle and Coupons, or fall back to an else branch.
     */
    sealed class Effect {

        data object Idle : Effect()

        /**
         * Plain class rather than data object: instances compare by identity, so two emissions are
         * never equal to each other.
         */
        class DeeplinkError : Effect()

        sealed class Navigation : Effect() {

            data object ScanBarcode : Navigation()

            data object OpenContactUs : Navigation()

            data class GoToCouponDetails(
                val couponId: String,
                val uniqueIdentifier: String,
                val subTitle: String,
                val couponType: CouponType,
                val contentGuid: String,
                val selectionId: Int?
            ) : Navigation()

            data object Back : Navigation()
        }

        /**
         * Identity equality, like DeeplinkError, so each instance is a distinct value.
         */
        class ShowFloatingError : Effect()

        sealed class Lifecycle : Effect() {
            data class Changed(val lifecycle: LifecycleState) : Lifecycle()
            data object OnResume : Lifecycle()
        }

        data class DeliveryTypeFetched(val deliveryType: DeliveryType) : Effect()

        sealed class Coupons : Effect() {
            data object GetCoupons : Coupons()

            data object OnCouponTypeFinishSelection : Coupons()

            data class OnCouponTypeSelect(
                val selectedCouponType: CouponType?,
                val scrollToIndex: Int
            ) : Coupons()

            data class OnCouponTypeAutoDetect(val selectedCouponType: CouponType?) : Coupons()

            data class OnReceiptCouponChanged(
                val receiptCoupons: List<CouponWrappers.Receipt>
            ) : Coupons()

            data class OnScratchCardsChanged(
                val scratchCards: List<CouponWrappers.Scratchcard>
            ) : Coupons()

            data class OnPromocodesChanged(val promoCodes: PromoCodesWrapper) : Coupons()

            data class OnLentaGameOffersChanged(
                val lentaGameOffers: List<CouponWrappers.LentaGameOffer>
            ) : Coupons()

            data class Error(val error: BaseNetworkError) : Coupons()

            data class ActivationClick(
                val uniqueIdentifier: String,
                val couponType: CouponType
            ) : Coupons()

            data class ActivationStart(
                val receipt: CouponWrappers.Receipt?,
                val couponIndex: Int
            ) : Coupons()

            data class ActivationSuccess(val uniqueIdentifier: String) : Coupons()

            data class ActivationError(
                val uniqueIdentifier: String,
                val error: String
            ) : Coupons()

            data class RecalculateSelectedType(val required: Boolean) : Coupons()

            /**
             * Carries the four collections and preselectedType with the same names and types as the
             * matching AllCouponsStoreState fields.
             */
            data class CouponsFetched(
                val receiptCoupons: List<CouponWrappers.Receipt>,
                val scratchCards: List<CouponWrappers.Scratchcard>,
                val promoCodes: PromoCodesWrapper,
                val lentaGameOffers: List<CouponWrappers.LentaGameOffer>,
                val preselectedType: CouponType?
            ) : Coupons()

            /**
             * Plain class like DeeplinkError, so repeated emissions are never equal.
             */
            class ShowOnlyBirthdayCoupon : Coupons()

            data class OnCarouselScrolled(
                val couponId: String,
                val title: String,
                val position: Int,
                val couponType: CouponType
            ) : Coupons()
        }
    }

    /**
     * deeplinkFromCouponError can be null despite its false default. programScrollToIndex and
     * preselectedType have no defaults, so callers must always pass them.
     */
    data class State(
        val deliveryType: DeliveryType,
        val chipsState: ChipsState,
        val receiptCoupons: List<CouponWrappers.Receipt>,
        val scratchCards: List<CouponWrappers.Scratchcard>,
        val promoCodes: PromoCodesWrapper,
        val lentaGameOffers: List<CouponWrappers.LentaGameOffer>,
        val isLoading: Boolean,
        val fullScreenError: BaseNetworkError?,
        val deeplinkFromCouponError: Boolean? = false,
        val singleBirthdayCoupon: CouponWrappers.Receipt? = null,

        val programScrollToIndex: Int?,
        val preselectedType: CouponType?
    ) {
        /**
         * Replaces the generated toString. A new constructor field won't appear here until it is added
         * by hand, and the prefix is "State", not the class name.
         */
        override fun toString(): String =
            "State(deliveryType=$deliveryType, chipsState=$chipsState, receiptCoupons=$receiptCoupons, " +
                "scratchCards=$scratchCards, promoCodes=$promoCodes, lentaGameOffers=$lentaGameOffers, " +
                "isLoading=$isLoading, fullScreenError=$fullScreenError, " +
                "deeplinkFromCouponError=$deeplinkFromCouponError, singleBirthdayCoupon=$singleBirthdayCoupon, " +
                "programScrollToIndex=$programScrollToIndex, preselectedType=$preselectedType)"

        data class ChipsState(
            val selectedCouponType: CouponType? = null,
            val recalculateSelectedType: Boolean = false
        )
    }
}
