package ru.talrolor.navigation.di

import dagger.Lazy

import com.torletor.platform.navigation.Router

/** Exposes a Dagger Lazy<Router> as a Kotlin function. */
class RouterFromLazy(
    private val routerLazy: Lazy<Router>
) : () -> Router {
    /**
     * Dagger Lazy builds the Router on the first call and returns that same instance afterwards.
     */
    override fun invoke(): Router = routerLazy.get()
}
