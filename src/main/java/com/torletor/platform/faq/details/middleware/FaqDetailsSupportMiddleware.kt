/*
 * Handles details-screen support effects. The middleware hands every effect, in order, to
 * handleSupportEffect and ignores its second input flow. After emptyFlatMap it emits no effects of
 * its own, so its only work is the navigation done as a side effect.
 */
package com.torletor.platform.faq.details.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.faq.common.bottomsheet.navigateSupport
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Handles [FaqDetailEffect.Support] effects by opening login or delegating to the
 * shared [navigateSupport] handler; emits nothing downstream.
 */
fun faqDetailsSupportMiddleware(
    router: Router,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    authStatusDataSource: AuthStatusDataSource,
) = { effects: Flow<FaqDetailEffect>, _: Flow<*> ->
    effects.onEach { effect ->
        handleSupportEffect(router, supportMethodsAnalytics, authStatusDataSource, effect)
    }.emptyFlatMap<_, FaqDetailEffect>()
}

/**
 * Only OpenSupport uses analytics and source; OpenLogin needs only the router.
 */
internal suspend fun handleSupportEffect(
    router: Router,
    analytics: SupportMethodsAnalytics,
    source: AuthStatusDataSource,
    effect: FaqDetailEffect,
) {
    // OpenSupport goes to the shared navigateSupport with its destination. OpenLogin opens phone
    // entry with source CHAT_POPUP. Any other effect falls to else and does nothing.
    when (effect) {
        is FaqDetailEffect.Support.OpenSupport ->
            navigateSupport(effect.destination, router, analytics, source)
        is FaqDetailEffect.Support.OpenLogin ->
            router.navigate(AuthCommand.OpenEnterPhone(source = EnterPhoneSource.CHAT_POPUP))
        else -> Unit
    }
}
