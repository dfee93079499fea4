/*
 * Turns details-screen navigation effects into router commands. The middleware runs each effect
 * through handleNavigationEffect as a side effect and ignores its second input flow.
 */
package com.torletor.platform.faq.details.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes [FaqDetailEffect.Navigation] effects to the [Router]; emits nothing downstream.
 */
fun faqDetailsNavigationMiddleware(
    router: Router,
) = { effects: Flow<FaqDetailEffect>, _: Flow<*> ->
    effects.onEach { effect -> handleNavigationEffect(router, effect) }.emptyFlatMap<_, FaqDetailEffect>()
}

/**
 * Back, OpenChat and OpenUrl each map to the FaqCommand of the same name, and OpenUrl keeps its
 * url. Every other effect, such as a Support effect, is ignored here.
 */
internal suspend fun handleNavigationEffect(router: Router, effect: FaqDetailEffect) {
    when (effect) {
        is FaqDetailEffect.Navigation.Back -> router.navigate(FaqCommand.Back)
        is FaqDetailEffect.Navigation.OpenChat -> router.navigate(FaqCommand.OpenChat)
        is FaqDetailEffect.Navigation.OpenUrl -> router.navigate(FaqCommand.OpenUrl(effect.url))
        else -> Unit
    }
}
