package com.torletor.platform.cart.order.cancel

import com.torletor.uikit.components.ProductIconState

data class OrderCancelViewState(
    val icon: ProductIconState,
    val deliveryMessage: String,
    val reasons: List<Reason>,
    val comment: Comment,
    val isCancelButtonEnabled: Boolean,
    val isOrderCanceling: Boolean,
    val bottomSheetViewState: BottomSheetViewState,
    val isCancelAlertShown: Boolean,
    val isBottomSheetEnable: Boolean,
    val isAlertStyle: Boolean,
    val shouldShowChangeOrderButtons: Boolean,
    val bottomButtons: BottomButtonsViewState,
) {

    val productIconState: ProductIconState
        get() = icon

    val orderInfoText: String
        get() = deliveryMessage

    val isCancelButtonLoading: Boolean
        get() = isOrderCanceling

    val isContentEnabled: Boolean
        get() = !isOrderCanceling

    val isCancellationReasonExpEnabled: Boolean
        get() = isAlertStyle

    val isPickupOrder: Boolean
        get() = shouldShowChangeOrderButtons

    data class Reason(
        val id: Int,
        val description: String,
        val isSelected: Boolean,
        val isDefault: Boolean,
        val subtitleAction: ReasonSubtitleAction?,
    ) {
        val title: String
            get() = description

        val isCustomReason: Boolean
            get() = isDefault
    }

    enum class ReasonSubtitleAction {
        ADD_GOODS_TO_ORDER,
        SELECT_ANOTHER_TIME
    }

    data class Comment(
        val text: String,
        val counter: String,
    )

    data class BottomButtonsViewState(
        val primary: Button?,
        val secondary: Button? = null,
    ) {
        data class Button(
            val action: Action,
            val isEnabled: Boolean,
        )

        enum class Action {
            CANCEL_ORDER,
            KEEP_ORDER,
            EDIT_ORDER,
            CHANGE_TIME
        }
    }

    data class BottomSheetViewState(
        val isShow: Boolean,
        val body: Body,
    ) {
        sealed interface Body {
            data class WriteComment(
                val description: String,
                val isOrderCanceling: Boolean,
                val isContinueButtonEnabled: Boolean,
                val comment: Comment,
                val isConfirmButtonEnabled: Boolean,
            ) : Body {
                val isLoading: Boolean
                    get() = isOrderCanceling

                val isEnabled: Boolean
                    get() = isContinueButtonEnabled

                val isCancelButtonEnabled: Boolean
                    get() = isConfirmButtonEnabled

                data class Comment(
                    val text: String,
                    val counter: String,
                    val counterChangeAction: Int,
                    val isCounterRed: Boolean,
                )
            }

            data class ForgotToAddBottomSheet(val title: String) : Body

            data class StartOrderEditingBottomSheet(val title: String) : Body

            data class OrderCollectingBottomSheet(val title: String) : Body
        }
    }
}
