package com.torletor.platform.cart.order.cancel

import com.torletor.uikit.components.ProductIconState

data class OrderCancelViewState(
    val productIconState: ProductIconState,
    val orderInfoText: String,
    val reasons: List<Reason>,
    val comment: Comment,
    val isCancelButtonEnabled: Boolean,
    val isCancelButtonLoading: Boolean,
    val bottomSheetViewState: BottomSheetViewState,
    val isCancelAlertShown: Boolean,
    val isBottomSheetEnable: Boolean,
    val isCancellationReasonExpEnabled: Boolean,
    val isPickupOrder: Boolean,
    val bottomButtons: BottomButtonsViewState,
) {

    val isContentEnabled: Boolean
        get() = !isCancelButtonLoading

    data class Reason(
        val id: Int,
        val title: String,
        val isSelected: Boolean,
        val isCustomReason: Boolean,
        val subtitleAction: ReasonSubtitleAction?,
    )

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
                val isEnabled: Boolean,
                val comment: Comment,
                val isCancelButtonEnabled: Boolean,
            ) : Body {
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
