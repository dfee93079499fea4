package com.torletor.platform.faq.list.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.platform.faq.faq.FaqScreenArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Routes navigation effects of the FAQ list; emits nothing back. */
fun faqListNavigationMiddleware(
    arguments: FaqScreenArguments,
    router: Router
): (Flow<FaqListEffect>, Flow<*>) -> Flow<Any> = { effects, _ ->
    effects.onEach { effect ->
        handleFaqListNavigation(effect, arguments, router)
    }.emptyFlatMap()
}
