/*
 * Handles a support destination picked in the FAQ. It rebuilds a SupportCommand from the
 * destination, logs the matching analytics event with the "faq" origin, then routes the command.
 * Analytics is logged before the authorization check, so a Helpdesk press from an unauthorized
 * user is still recorded but is not navigated.
 */
package com.torletor.platform.faq.common.bottomsheet

import com.torletor.kmp.faq.common.navigation.FaqSupportDestination
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand

internal fun navigateSupport(
    destination: FaqSupportDestination,
    router: Router,
    analytics: SupportMethodsAnalytics,
    authStatusDataSource: AuthStatusDataSource
) {
    val command: SupportCommand = when (destination) {
        is FaqSupportDestination.Helpdesk -> SupportCommand.Helpdesk(destination.source)
        is FaqSupportDestination.Faq -> {
            // An unknown name makes valueOf throw, and runCatching then falls back to
            // FaqSource.FAQ; for example, a source of "XYZ" becomes SupportCommand.Faq(FAQ).
            val faqSource = runCatching { FaqSource.valueOf(destination.source) }
                .getOrDefault(FaqSource.FAQ)
            SupportCommand.Faq(faqSource)
        }
        FaqSupportDestination.Telegram -> SupportCommand.Telegram
        FaqSupportDestination.Phone -> SupportCommand.Phone
    }

    when (command) {
        is SupportCommand.Helpdesk -> analytics.chatPressed("faq")
        is SupportCommand.Faq -> analytics.faqPressed("faq")
        SupportCommand.Telegram -> analytics.telegramPressed("faq")
        SupportCommand.Phone -> analytics.callPressed("faq")
    }

    if (command is SupportCommand.Helpdesk && !authStatusDataSource.isAuthorized()) return
    router.navigate(command)
}
