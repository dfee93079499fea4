/*
 * Dagger module that provides a singleton PersonalPromoAndroidNavigation built from the Navigator
 * and a function that returns the Router. Wrapping the Router in Lazy means it is first created
 * when a navigation call invokes that function, not when this module builds the implementation.
 */
package ru.talrolor.ui.personalpromo.di

import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.api.PersonalPromoAndroidNavigation
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.personalpromo.integration.PersonalPromoAndroidNavigationImpl

/**
 * Dagger-модуль Android-навигации персональных акций.
 */
@Module
class PersonalPromoAndroidNavigationModule {
    @Provides
    @Singleton
    internal fun provideNavigationRouterProvider(lazyRouter: Lazy<Router>): () -> Router =
        { lazyRouter.get() }

    @Provides
    @Singleton
    internal fun providePersonalPromoAndroidNavigation(
        navigator: Navigator,
        routerProvider: @JvmSuppressWildcards () -> Router,
    ): PersonalPromoAndroidNavigation =
        PersonalPromoAndroidNavigationImpl(
            navigator = navigator,
            routerProvider = routerProvider,
        )
}
