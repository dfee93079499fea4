/*
 * Adapts deeplink navigation into a plain function of DeeplinkNavigationContext, so callers can
 * hold a function while the navigator is obtained only when invoked.
 */
package ru.talrolor.navigation.di

import javax.inject.Provider

import ru.talrolor.navigation.core.impl.DeeplinkNavigator
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/** Resolves DeeplinkNavigator from a Provider on each call. */
class DeeplinkNavigateAction(
    private val provider: Provider<DeeplinkNavigator>
) : (DeeplinkNavigationContext) -> Unit {
    override fun invoke(context: DeeplinkNavigationContext) {
        provider.get().navigateByDeeplink(context)
    }
}
