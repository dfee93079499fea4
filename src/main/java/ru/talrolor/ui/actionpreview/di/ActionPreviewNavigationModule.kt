package ru.talrolor.ui.actionpreview.di

import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * [RouterProvider] — ленивая обёртка: фактический Router берётся из [Provider] при вызове.
 */
@Module
class ActionPreviewNavigationModule {

    companion object {
        /**
         * Each call of the returned function asks the Provider again, so the Router is resolved
         * when navigating, not when injected.
         */
        @Provides
        fun provideRouterProvider(provider: Provider<Router>): RouterProvider =
            { provider.get() }
    }
}
