/*
 * Actions the unauthorized profile's bottom sheet can raise; Support carries a SupportCommand, so
 * the chosen support channel travels with the intent itself.
 */
package com.torletor.platform.profile.unauthorized.intent

import com.torletor.platform.support.navigation.SupportCommand

internal sealed interface UnAuthorizedBottomSheetIntent {
    data object OpenSupport : UnAuthorizedBottomSheetIntent
    data object OpenChat : UnAuthorizedBottomSheetIntent
    data object ConfirmLogin : UnAuthorizedBottomSheetIntent
    data object Close : UnAuthorizedBottomSheetIntent

    data class Support(val command: SupportCommand) : UnAuthorizedBottomSheetIntent
}
