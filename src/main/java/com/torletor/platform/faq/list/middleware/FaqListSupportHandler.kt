/*
 * Acts on the FAQ list's support effects: a login request opens phone entry with the chat-popup
 * source, and a support request is passed to navigateSupport along with the analytics and auth
 * status source.
 */
package com.torletor.platform.faq.list.middleware

import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.faq.common.bottomsheet.navigateSupport
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics

suspend fun handleFaqListSupport(
    effect: FaqListEffect,
    router: Router,
    analytics: SupportMethodsAnalytics,
    source: AuthStatusDataSource
) {
    // Any effect outside Support is skipped, so the full effect stream can be passed in.
    when (effect) {
        is FaqListEffect.Support -> when (effect) {
            FaqListEffect.Support.OpenLogin -> router.navigate(
                AuthCommand.OpenEnterPhone(
                    EnterPhoneSource.CHAT_POPUP
                )
            )

            is FaqListEffect.Support.OpenSupport -> navigateSupport(
                effect.destination,
                router,
                analytics,
                source
            )
        }

        else -> Unit
    }
}
