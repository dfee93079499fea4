package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.android.noproductactions.NoProductActionsViewState
import com.torletor.platform.cart.checkout.mapper.PaymentColors
import com.torletor.platform.cart.common.content.PaymentOnboardingItem
import com.torletor.platform.cart.common.viewstate.intervalsjumped.IntervalsJumpedBottomSheetData
import com.torletor.platform.cart.common.viewstate.promo.PromoAndPointsViewState
import com.torletor.platform.cart.common.viewstate.promo.PromoBottomSheetData
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState

data class CheckoutViewStateOld(
    val isLoading: Boolean,
    val addressViewState: AddressViewState,
    val deliveryIntervalsViewState: DeliveryIntervalsViewState,
    val commentsViewState: CommentsViewState,
    val noGoodsViewState: NoGoodsViewState,
    val paymentTypeViewState: PaymentTypeViewState,
    val promoCodeAndPointsState: PromoAndPointsViewState,
    val summaryViewState: SummaryViewState,
    val actionViewState: ActionViewState,
    val bottomSheetViewState: BottomSheetViewState,
    val fullScreenError: FullScreenError?,
    val isCheckoutLoading: Boolean,
    val dialogViewState: DialogViewState,
    val subtitle: String,
    val isPickupOrShop: Boolean,
    val isBnpl: Boolean,
    val isSingleReceivingAddress: Boolean,
    val supportsLoyaltyPoints: Boolean
) {

    data class AddressViewState(
        val address: String?,
        val additionalAddressInformation: String?,
        val isLoading: Boolean,
        val needAction: Boolean
    )

    sealed interface CommentsViewState {
        data class Applied(val comment: String) : CommentsViewState
        data object NotApplied : CommentsViewState
    }

    data class NoGoodsViewState(val noProductActionText: String)

    data class PaymentTypeViewState(
        val paymentLogoRes: Int,
        val paymentMethodTitle: String,
        val isLoading: Boolean,
        val showOtherMethodButton: Boolean,
        val showOfflinePlaceholder: Boolean
    )

    data class SummaryViewState(
        val isLoading: Boolean,
        val priceString: String,
        val assemblyPriceString: String,
        val deliveryPriceString: String,
        val showIncreasedDemandHint: Boolean,
        val savingString: String?,
        val discountValue: String?,
        val pointsValue: String?,
        val stampsValue: String?,
        val summary: String?,
        val withLenta: String?,
        val showPayWithLentaButton: Boolean
    )

    data class ActionViewState(
        val isEnabled: Boolean,
        val actionText: String,
        val actionColors: PaymentColors,
        val isTaldaVelActive: Boolean,
        val isCardPayActive: Boolean,
        val showSpbOnboarding: Boolean,
        val isFullScreenError: Boolean
    )

    data class FullScreenError(val title: String, val subtitle: String)

    data class DialogViewState(val message: String)

    sealed interface DeliveryIntervalsViewState {

        data class DeliveryIntervalViewState(
            val id: String,
            val title: String,
            val subtitle: String?,
            val isSelected: Boolean,
            val isIncreasedDemand: Boolean
        )

        data class NewTimingIntervalViewState(
            val tabsViewState: TabsViewState,
            val nearestDeliveryIntervals: List<DeliveryIntervalViewState>,
            val otherDeliveryInterval: DeliveryIntervalViewState?,
            val warningViewState: WarningViewState,
            val isCanAcceptEarlyVisible: Boolean,
            val isCanAcceptEarlyEnabled: Boolean,
            val pickupStorageDeadline: String,
            val isTabsSupported: Boolean
        ) : DeliveryIntervalsViewState {

            data class TabsViewState(
                val tabs: List<Tab>,
                val selectedTabIndex: Int
            ) {
                data class Tab(val id: Int, val title: String)
            }

            enum class WarningViewState {
                HIGH_DEMAND,
                NONE
            }
        }
    }

    data class BottomSheetViewState(
        val isShow: Boolean,
        val body: Body
    ) {
        interface Body {
            data class Promo(
                val title: String,
                val bottomSheetData: PromoBottomSheetData,
                val promoConditions: ExpandableTextState?,
                val showPromoConditions: Boolean
            ) : Body

            data class NoProduct(
                val title: String,
                val state: NoProductActionsViewState
            ) : Body

            data class AssemblyInfo(
                val title: String,
                val detailInfo: String
            ) : Body

            data class PaymentOnboarding internal constructor(
                val title: String,
                internal val items: List<PaymentOnboardingItem>
            ) : Body

            data class CommentsPickerAndCourier(
                val title: String,
                val state: CommentsToPickerAndCourierViewState
            ) : Body

            data class CommentToPicker(
                val title: String,
                val commentCounter: String,
                val comment: String?,
                val forceCharInputCounter: Int,
                val isShowError: Boolean,
                val isLoading: Boolean,
                val isFieldEnabled: Boolean
            ) : Body

            data class AddNewPaymentMethod(
                val title: String,
                val isTaldaVelAvailable: Boolean,
                val isSbpAvailable: Boolean,
                val isYandexPayAvailable: Boolean,
                val yandexPayTitle: String
            ) : Body

            data class CartChanged(
                val title: String,
                val confirmText: String,
                val isShowAnalyticsEvent: Boolean,
                val isOutlineConfirmButton: Boolean,
                val source: CartAnalyticsSource,
                val changePopUpShowReason: CartChangePopUpShowReason,
                val isExitToCartOnDismiss: Boolean = false
            ) : Body

            data class IntervalJumped(val bottomSheetData: IntervalsJumpedBottomSheetData) : Body

            data class WithoutADoorbellHowItWorks(val title: String) : Body

            data class AboutPromoConditions(
                val title: String,
                val value: ExpandableTextState?
            ) : Body

            data class LeaveOrderAtDoorHowItWorks(val title: String) : Body

            data class ChangedSumOfCart(val title: String) : Body

            data class NoPlannedIntervals(
                val title: String,
                val description: String,
                val snackMessage: String
            ) : Body

            data class NoIntervals(
                val title: String,
                val description: String,
                val snackMessage: String
            ) : Body

            data class AddEmail(
                val title: String,
                val isEmailValidationError: Boolean,
                val isConfirmButtonEnabled: Boolean,
                val isSaving: Boolean,
                val email: String
            ) : Body
        }
    }
}
