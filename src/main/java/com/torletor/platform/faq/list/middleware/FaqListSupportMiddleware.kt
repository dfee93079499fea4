package com.torletor.platform.faq.list.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Handles support and login effects of the FAQ list; emits nothing back. */
fun faqListSupportMiddleware(
    router: Router,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    authStatusDataSource: AuthStatusDataSource
): (Flow<FaqListEffect>, Flow<*>) -> Flow<Any> = { effects, _ ->
    effects.onEach { effect ->
        handleFaqListSupport(effect, router, supportMethodsAnalytics, authStatusDataSource)
    }.emptyFlatMap()
}
