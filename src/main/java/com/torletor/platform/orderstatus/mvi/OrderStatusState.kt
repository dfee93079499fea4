package com.torletor.platform.orderstatus.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState
import com.torletor.platform.entity.user.User
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

data class OrderStatusState(
    val orderId: String,
    val order: Order? = null,
    val user: User? = null,
    val typeOrder: TypeOrder = TypeOrder.PICKUP,
    val redesignVariant: OrderStatusRedesignVariant = OrderStatusRedesignVariant.CONTROL,
    val lifecycleState: LifecycleState = LifecycleState.NOT_CREATED,
    val isLoadingOrder: Boolean = false,
    val isLoadingPaymentType: Boolean = false,
    val isNeedToLockEditPayments: Boolean = false,
    val isRepeatingOrder: Boolean = false,
    val isStartingOrderEditing: Boolean = false,
    val isStartOrderEditingShown: Boolean = false,
    val isShowPaymentsOnboarding: Boolean = false,
    val isChangingDeliveryType: Boolean = false,
    val isLoadingOrderDetails: Boolean = false,
    val isCartLoading: Boolean = false,
    val isEditable: Boolean = false,
    val isSellersSku: Boolean = false,
    val isTaxiCourier: Boolean = false,
    val isDeliveryOrder: Boolean = false,
    val isEditingMode: Boolean = false,
    val isInitialEffectFinished: Boolean = false,
    val isCommunicationLoading: Boolean = false,
    val isAddEmailBottomSheetVisible: Boolean = false,
    val readyForRate: Boolean = false,
    val bannersIsShouldLoadAndShown: Boolean = false,
    val paidStateStatisticsSent: Boolean = false,
    val qrSkeletonHint: Boolean = false,
    val needShowEditOrderBottomSheet: Boolean = false,
    val needShowAboutOrderPopUp: Boolean = false,
    val isSupportEnabled: Boolean = false,
    val isShowSupportBottomSheet: Boolean = false,
    val expEditingCnc: Boolean = false,
    val expEditingOnboardingCnc: Boolean = false,
    val expOnboardingEditingOrder: Boolean = false,
    val expWithoutADoorbellEnabled: Boolean = false,
    val expQrCode: Boolean = false,
    val addressRequestCode: String? = null,
    val addresses: List<UserAddress> = emptyList(),
    val selectDeliveryInterval: DeliveryInterval? = null,
    val failedEffectError: FailedEffectError? = null,
    val commonBottomSheetVisibilityState: BottomSheetVisibilityState = BottomSheetVisibilityState(0),
    val whereToAddEmailBottomSheetVisibilityState: BottomSheetVisibilityState = BottomSheetVisibilityState(0),
    val bottomSheetDataState: BottomSheetDataState = BottomSheetDataState.EDIT_ORDER,
    val commentState: CommentState = CommentState(),
    val noProductState: NoProductState = NoProductState(),
    val addEmailState: AddEmailState = AddEmailState(),
    val qrCodeState: QrCodeOfOrder = QrCodeOfOrder(),
    val onBoardingWillBeSoonState: OnBoardingWillBeSoonState = OnBoardingWillBeSoonState(),
    val onBoardingQrCodeState: OnBoardingQrCodeState = OnBoardingQrCodeState(),
    val onBoardingEditingState: OnBoardingEditingState = OnBoardingEditingState(),
    val willBeSoonState: WillBeSoonState = WillBeSoonState(orderId),
    val allowPushState: AllowPushState = AllowPushState(),
    val courierTimeTrackState: CourierTimeTrackState = CourierTimeTrackState(),
    val cmsConstructorState: CmsConstructorScreenState = CmsConstructorScreenState(),
    val supportMethodViewState: SupportViewState = SupportViewState(),
) {
    enum class TypeOrder {
        DELIVERY,
        PICKUP;

        companion object {
            fun getByName(name: String?): TypeOrder =
                entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: PICKUP
        }
    }

    enum class BottomSheetDataState {
        EDIT_ORDER,
        ABOUT_PICKUP,
        FULL_QR_CODE,
        ORDER_CHECK_FULLSCREEN_QR,
        ORDER_PICKUP_INFO,
    }

    enum class AllowPushButtonType {
        ALL_NOTICES,
        STATUS_ONLY,
    }

    data class FailedEffectError(
        val effect: OrderStatusEffect,
        val error: BaseError? = null,
        val throwable: Throwable? = null,
    )

    data class CommentState(
        val bottomSheetVisibilityState: BottomSheetVisibilityState = BottomSheetVisibilityState(0),
        val unsavedComment: String = "",
        val submittedComment: String? = null,
        val buyerNote: String? = null,
        val isLoading: Boolean = false,
    )

    data class NoProductState(
        val bottomSheetVisibilityState: BottomSheetVisibilityState = BottomSheetVisibilityState(0),
        val noProductActionList: List<NoProductAction> = emptyList(),
        val selected: Int? = null,
        val draftSelected: Int? = null,
        val isLoading: Boolean = false,
    )

    data class AddEmailState(
        val bottomSheetVisibilityState: BottomSheetVisibilityState = BottomSheetVisibilityState(0),
        val email: String = "",
        val isSaveLoading: Boolean = false,
    )

    data class QrCodeOfOrder(
        val qrCodeUrl: String? = null,
        val isErrorLoading: Boolean = false,
    )

    data class OnBoardingWillBeSoonState(
        val isNeedToShowOnBoarding: Boolean = false,
    )

    data class OnBoardingQrCodeState(
        val isNeedToShowOnBoarding: Boolean = false,
    )

    data class OnBoardingEditingState(
        val position: Position = Position.EDIT_BUTTON,
        val showOnboarding: Boolean = false,
    ) {
        enum class Position {
            EDIT_BUTTON,
            MORE_BUTTON,
        }
    }

    data class WillBeSoonState(
        val orderId: String,
        val isClicked: Boolean = false,
    )

    data class AllowPushState(
        val visibility: BottomSheetVisibilityState = BottomSheetVisibilityState(0),
        val eventClickedButtonType: AllowPushButtonType? = null,
        val isProcessing: Boolean = false,
        val isAllowPushSideEffectExceptionThrown: Boolean = false,
        val analyticsShownSent: Boolean = false,
    )
}
