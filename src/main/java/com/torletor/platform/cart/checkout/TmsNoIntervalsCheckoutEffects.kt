package com.torletor.platform.cart.checkout

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.tmsIntervalSearchSnackbarMessage
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

/**
 * Если из ошибки TMS или из непустого текста [ApiErrorNew] удаётся получить сообщение —
 * показать bottom sheet с сообщением; иначе пустой список эффектов.
 */
internal fun noIntervalsBottomSheetEffects(
    networkError: BaseNetworkError,
    throwable: Throwable?,
): List<CheckoutEffect> {
    // A message from the TMS error wins. The ApiErrorNew text is used only when there is no
    // throwable or it gives no message, and blank text counts as none.
    val message =
        throwable?.let { it.tmsIntervalSearchSnackbarMessage() }
            ?: (networkError as? ApiErrorNew)?.message?.takeIf { it.isNotBlank() }
    if (message == null) return emptyList()
    return listOf(CheckoutEffect.BottomSheet.ShowNoIntervals(message))
}

/**
 * Если из ошибки удаётся получить сообщение об отсутствии интервальных слотов —
 * показываем bottom sheet; иначе пустой список эффектов.
 */
internal fun noIntervalsBottomSheetEffects(throwable: Throwable?): List<CheckoutEffect> {
    // This overload has no ApiErrorNew fallback, so a null throwable or one without a TMS message
    // always gives an empty list.
    val message = throwable?.let { it.tmsIntervalSearchSnackbarMessage() } ?: return emptyList()
    return listOf(CheckoutEffect.BottomSheet.ShowNoIntervals(message))
}
