package com.torletor.platform.orderstatus

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.orderstatus.content.NoProductActionsViewState
import com.torletor.platform.orderstatus.content.editorder.EditOrderBody
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.BottomSheetVisibilityState

data class OrderStatusViewState(
    val isLoadingOrder: Boolean,
    val isLoadingPaymentType: Boolean,
    val appBarViewState: AppBarViewState,
    val descriptionViewState: DescriptionViewState,
    val courierEtaBannerViewState: CourierEtaBannerViewState,
    val statusBarViewState: StatusBarViewState,
    val bottomButtonViewState: BottomButtonViewState,
    val fullscreenErrorViewState: FullscreenErrorViewState?,
    val bottomSheetViewState: BottomSheetViewState,
    val isStartOrderEditingShown: Boolean,
    val isStartOrderEditingDescriptionVisible: Boolean,
    val verificationNotificationViewState: VerificationNotificationViewState,
    val typeOrder: TypeOrder,
    val onBoardingWillBeSoonState: OnboardingWillBeSoonViewState,
    val onboardingQrCodeState: OnboardingQrCodeViewState,
    val isAboutPickupButtonVisible: Boolean,
    val supportBottomSheetViewState: SupportBottomSheetViewState,
    val qrCodeVisible: Boolean,
    val onboardingEditingViewState: OnBoardingEditingViewState,
    val noProductBottomSheetState: NoProductBottomSheetViewState,
    val commentPickerState: CommentToPicker,
    val nonClickAreaViewState: NonClickAreaViewState,
    val needShowExpWillBeSoonExplainMessage: Boolean,
    val cmsConstructorWidgetsViewState: CmsConstructorWidgetsViewState,
    val bannersIsShouldLoadAndShown: Boolean,
    val expBeSoonShowExplainMessage: Boolean,
    val allowPushBottomSheetState: AllowPushBottomSheetViewState,
    val isAddEmailRequestVisible: Boolean,
    val addEmailBottomSheet: AddEmailBottomSheet,
    val redesignViewState: OrderStatusRedesignViewState?,
    val isSuccessLoadingQrCode: Boolean,
) {
    val isScreenInteractionLocked: Boolean
        get() = onboardingEditingViewState.isVisible || onBoardingWillBeSoonState.isVisible || onboardingQrCodeState.isVisible
    val paddingsAndSizesByNewDesign: Boolean get() = redesignViewState != null

    enum class TypeOrder {
        DELIVERY,
        PICKUP,
    }

    data class AppBarViewState(
        val title: String,
        val description: String,
    )

    data class DescriptionViewState(
        val title: String,
        val subtitle: String,
        val isDescriptionVisible: Boolean,
        val statusVisuals: StatusVisuals,
        val isQrCodeVisible: Boolean,
    )

    data class CourierEtaBannerViewState(
        val shouldShowBanner: Boolean = false,
        val shouldMarkBannerShownOnDisplay: Boolean = false,
        val title: String = "",
    )

    data class StatusBarViewState(
        val isVisible: Boolean,
        val steps: @Composable () -> List<StatusBarItem>,
    )

    data class BottomButtonViewState(
        val buttonTestTag: String,
        val buttonText: String,
        val isVisible: Boolean,
        val buttonType: ButtonType,
        val isLoading: Boolean,
        val buttonAction: ButtonAction,
        val orderId: String,
    )

    data class FullscreenErrorViewState(
        val title: String,
        val subtitle: String,
    )

    data class BottomSheetViewState(
        val commonBottomSheetVisibilityState: BottomSheetVisibilityState,
        val body: Body,
    ) {
        sealed interface Body {
            data class EditOrder(val editOrderBody: EditOrderBody) : Body

            data class AboutPickup(
                val title: String,
                val orderId: String?,
                val message: String,
                val qrCodeEnabled: Boolean,
                val pickupButtonVisible: Boolean,
                val pickupButtonEnabled: Boolean,
                val qrCodeButtonVisible: Boolean,
                val useRedesign: Boolean,
            ) : Body

            data class FullQrCode(
                val qrCodeUrl: String,
                val useRedesign: Boolean,
            ) : Body
        }
    }

    data class VerificationNotificationViewState(
        val isVisible: Boolean,
        val title: String,
        val description: String,
        @DrawableRes val imageRes: Int = R.drawable.lp_core_uikit_ic_id_card_24,
    )

    data class OnboardingWillBeSoonViewState(val isVisible: Boolean)

    data class OnboardingQrCodeViewState(val isVisible: Boolean)

    data class SupportBottomSheetViewState(
        val isVisible: Boolean,
        val supportMethodViewState: SupportViewState,
    )

    data class OnBoardingEditingViewState(
        val titleText: String,
        val subtitleText: String,
        val position: Position,
        val onNextButtonText: String,
        val highlightEditButton: Boolean,
        val isVisible: Boolean,
    ) {
        enum class Position {
            ON_EDIT_BUTTON,
            ON_MORE_BUTTON,
        }
    }

    data class NoProductBottomSheetViewState(
        val visibilityState: BottomSheetVisibilityState,
        val noProductActionsState: NoProductActionsViewState,
    )

    data class CommentToPicker(
        val bottomSheetVisibilityState: BottomSheetVisibilityState,
        val emojiCount: String,
        val emojiString: String,
        val confirmButtonEnabled: Boolean,
        val isLoading: Boolean,
    )

    data class NonClickAreaViewState(
        val isVisible: Boolean = false,
        val text: String = "",
        @param:DrawableRes val imageRes: Int = 0,
        val backgroundColor: @Composable () -> Color = nonClickAreaBackgroundColor,
        val textColor: @Composable () -> Color = nonClickAreaTextColor,
        val accentColor: @Composable () -> Color = nonClickAreaAccentColor,
    )

    data class AllowPushBottomSheetViewState(
        val visibility: BottomSheetVisibilityState,
        val isVisible: Boolean,
        val showInProgressPrimaryButton: Boolean,
        val pendingButtonType: AllowPushButtonType?,
        val analyticsShownSent: Boolean,
    ) {
        enum class AllowPushButtonType {
            ALL_NOTICES,
            STATUS_ONLY,
        }
    }

    data class AddEmailBottomSheet(
        val visibility: BottomSheetVisibilityState,
        val email: String,
        val validationError: Boolean,
        val isEmailCorrectEnabled: Boolean,
        val showInProgressPrimaryButton: Boolean,
    )
}
