/*
 * Immutable snapshot of everything the settings screen renders, built by the mapper from shared
 * and platform state; a null bottom sheet means no sheet is shown.
 */
package com.torletor.platform.profile.settings.viewstate

data class SettingsViewState(
    val isHapticFeedbackEnabled: Boolean,
    val isPaperReceiptEnabled: Boolean,
    val isLoading: Boolean,
    val isLoadingError: Boolean,
    val email: String,
    val emailConfirmed: Boolean,
    val hasUser: Boolean,
    val expProfileSettingsEmail: Boolean,
    val isAuth: Boolean,
    val bottomSheetState: BottomSheetState?,
    val notificationsSettingsState: NotificationsSettingsState,
    val isReceiptEmailEnabled: Boolean,
    val showConfirmEmailCard: Boolean,
    val isCouponsEnabled: Boolean,
) {

    /**
     * Closed set of sheets the screen can show, each carrying its toggle's starting value.
     */
    sealed interface BottomSheetState {
        data class PaperReceipt(
            val isEmailReceiptEnabled: Boolean,
        ) : BottomSheetState

        data class PaperCoupon(
            val isCouponEnabled: Boolean,
        ) : BottomSheetState
    }
}
