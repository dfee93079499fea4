/*
 * Turns the unauthorized profile screen's navigation effects into router calls and support
 * analytics. The middleware taps the effect flow and passes each Navigation effect to navigate.
 * Any exception from navigate is logged, so a failed navigation doesn't end the stream. navigate
 * maps each effect to a ProfileCommand, a notifications command or a SupportCommand, and records
 * analytics first for the help and support cases.
 */
package com.torletor.platform.profile.unauthorized.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.kmp.profile.unauthorized.navigation.UnAuthorizedSupportDestination
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * The returned lambda ignores its second flow argument, and effects that are not Navigation pass
 * through onEach without any work.
 */
internal fun unAuthorizedNavigationMiddleware(
    router: Router,
    logger: LentaLogger,
    supportMethodsAnalytics: SupportMethodsAnalytics,
): (Flow<UnAuthorizedEffect>, Flow<*>) -> Flow<UnAuthorizedEffect> = { effects, _ ->
    effects.onEach { effect ->
        if (effect is UnAuthorizedEffect.Navigation) {
            try {
                navigate(router, supportMethodsAnalytics, effect)
            } catch (e: Exception) {
                // The exception thrown for an unmapped login source ordinal is also logged here,
                // not rethrown.
                logger.logError(e)
            }
        }
    }.emptyFlatMap()
}

internal fun navigate(
    router: Router,
    analytics: SupportMethodsAnalytics,
    navigation: UnAuthorizedEffect.Navigation,
) {
    when (navigation) {
        UnAuthorizedEffect.Navigation.Back -> router.navigate(ProfileCommand.Back)
        UnAuthorizedEffect.Navigation.Settings -> router.navigate(ProfileCommand.OpenSettings)
        is UnAuthorizedEffect.Navigation.LogIn -> router.navigate(
            ProfileCommand.OpenAuthScreen(
                source = when (navigation.source.ordinal) {
                    // The login source is chosen by ordinal position: 0 becomes PROFILE, 1 becomes
                    // PROFILE_AUTO and 2 becomes CHAT_POPUP. Any other ordinal throws
                    // NoWhenBranchMatchedException, which the middleware catches and logs.
                    0 -> EnterPhoneSource.PROFILE
                    1 -> EnterPhoneSource.PROFILE_AUTO
                    2 -> EnterPhoneSource.CHAT_POPUP
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        )

        // The FAQ analytics event is sent before navigating, so it is recorded even if the router
        // call then throws.
        UnAuthorizedEffect.Navigation.Help -> {
            analytics.faqPressed("profile")
            router.navigate(ProfileCommand.OpenFaq)
        }

        UnAuthorizedEffect.Navigation.AboutService -> {
            // About service always opens with isNpsDeeplink and isLegalInfoScreen both false.
            router.navigate(
                ProfileCommand.OpenAboutService(
                    arguments = AboutServiceArguments(
                        isNpsDeeplink = false,
                        isLegalInfoScreen = false,
                    )
                )
            )
        }
        UnAuthorizedEffect.Navigation.ToNotifications -> {
            router.navigate(
                NotificationsNavigationCommand.OpenNotificationsList(
                    source = NotificationsSource.PROFILE,
                )
            )
        }

        is UnAuthorizedEffect.Navigation.Support -> {
            // Converting the destination back into a SupportCommand reverses
            // toUnAuthorizedSupportDestination, so the analytics and routing below can switch on a
            // single type.
            val command = when (val destination = navigation.destination) {
                is UnAuthorizedSupportDestination.Helpdesk -> SupportCommand.Helpdesk(destination.source)
                // Unknown FAQ source names fall back to the profile source
                is UnAuthorizedSupportDestination.Faq -> SupportCommand.Faq(
                    runCatching { FaqSource.valueOf(destination.source) }.getOrDefault(FaqSource.PROFILE)
                )
                UnAuthorizedSupportDestination.Telegram -> SupportCommand.Telegram
                UnAuthorizedSupportDestination.Phone -> SupportCommand.Phone
            }

            // Each support channel records its own analytics event, always labelled profile,
            // before any router call.
            when (command) {
                SupportCommand.Telegram -> analytics.telegramPressed("profile")
                SupportCommand.Phone -> analytics.callPressed("profile")
                is SupportCommand.Faq -> analytics.faqPressed("profile")
                is SupportCommand.Helpdesk -> analytics.chatPressed("profile")
            }

            // For Helpdesk the work ends with the analytics event and no router call is made.
            // Every other support command is passed to the router unchanged.
            when (command) {
                is SupportCommand.Helpdesk -> Unit
                else -> router.navigate(command)
            }
        }

        // Catalog and chat both open with the ProfileCommand constructors' default arguments.
        UnAuthorizedEffect.Navigation.Catalog -> router.navigate(ProfileCommand.OpenCatalog())

        UnAuthorizedEffect.Navigation.SupportChat -> router.navigate(ProfileCommand.OpenChat())
    }
}
