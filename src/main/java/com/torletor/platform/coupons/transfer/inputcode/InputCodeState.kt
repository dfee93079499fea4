package com.torletor.platform.coupons.transfer.inputcode

import com.lansatec.core.error.errors.BaseNetworkError

data class InputCodeState(
    val phone: String,
    val userPhone: String,
    val couponId: String,
    val couponCode: String,
    val couponTitle: String,
    val secondsLeft: Long,
    val loadingState: LoadingState,
    val error: BaseNetworkError?,
    val code: String?,
    val isKeyboardVisible: Boolean,
    val isSuccessDialogVisible: Boolean,
    val needShowTimer: Boolean,
) {
    enum class LoadingState {
        NOT_LOADING,
        REQUEST_CODE,
        SEND_CODE,
    }
}
