package com.torletor.platform.profile

import com.torletor.platform.notify.GlobalSnackbar

sealed interface ProfileGlobalSnackbar : GlobalSnackbar {

    data object AddNewCardSuccess : ProfileGlobalSnackbar

    data object AddNewCardError : ProfileGlobalSnackbar

    data object AccountDeleted : ProfileGlobalSnackbar

    data class LoyaltyRegistrationError(val text: String) : ProfileGlobalSnackbar

    data object LoyaltyRegistrationSuccess : ProfileGlobalSnackbar

    data object FetchReferralSuccess : ProfileGlobalSnackbar

    data object ProfileRefferalSuccessCopied : ProfileGlobalSnackbar

    data class ConfirmEmailCodeSent(val email: String) : ProfileGlobalSnackbar

    data object SurveyAlreadySent : ProfileGlobalSnackbar

    data object SurveySent : ProfileGlobalSnackbar

    data class ProfileError(val message: String) : ProfileGlobalSnackbar

    data object PaperCouponError : ProfileGlobalSnackbar

    data object PaperCouponSuccess : ProfileGlobalSnackbar

    data object PaperReceiptError : ProfileGlobalSnackbar

    data object PaperReceiptSuccess : ProfileGlobalSnackbar

    data object SaveEmailForReceiptsSuccess : ProfileGlobalSnackbar

    data object SaveEmailLinkConfirmationSuccess : ProfileGlobalSnackbar

    data object ClipboardCopySuccess : ProfileGlobalSnackbar

    data object AgeVerifiedSuccess : ProfileGlobalSnackbar
}
