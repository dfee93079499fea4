package ru.talrolor.ui.clubs.di

import com.torletor.platform.navigation.Router
import dagger.Lazy

/**
 * Фабрика для предоставления Router.
 * Передаётся в [ru.talrolor.ui.clubs.integration.ClubsAndroidNavigationImpl]
 * для обработки Command-объектов.
 */
class RouterProvider(
    private val routerLazy: Lazy<Any?>,
) : () -> Router {
    /**
     * Dagger Lazy resolves the value on first call and reuses it. A value that is not a Router
     * throws ClassCastException.
     */
    override fun invoke(): Router = routerLazy.get() as Router
}
