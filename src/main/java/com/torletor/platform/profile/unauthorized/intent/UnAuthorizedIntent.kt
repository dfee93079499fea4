/*
 * Intents the unauthorized profile screen accepts, from toolbar and menu actions to banner and
 * resume events; BottomSheet wraps an UnAuthorizedBottomSheetIntent so sheet actions arrive
 * through the same channel.
 */
package com.torletor.platform.profile.unauthorized.intent

internal sealed interface UnAuthorizedIntent {
    data object Settings : UnAuthorizedIntent
    data object Back : UnAuthorizedIntent
    data object BellPressed : UnAuthorizedIntent

    data object LogIn : UnAuthorizedIntent
    data object OpenFaq : UnAuthorizedIntent
    data object AboutService : UnAuthorizedIntent

    data class BottomSheet(val intent: UnAuthorizedBottomSheetIntent) : UnAuthorizedIntent

    data object BannerShown : UnAuthorizedIntent
    data object BannerPressed : UnAuthorizedIntent
    data object ScreenResumed : UnAuthorizedIntent
    data object SupportChat : UnAuthorizedIntent
}
