/*
 * Wraps a Router provider as a function type, calling the provider again on each invocation
 * instead of holding a Router.
 */
package ru.talrolor.ui.cart.di

import com.torletor.platform.navigation.Router

import javax.inject.Provider

class CartAndroidNavigationModuleRouterLambda(
    private val routerProvider: Provider<Router>,
) : () -> Router {
    override operator fun invoke(): Router = routerProvider.get()
}
