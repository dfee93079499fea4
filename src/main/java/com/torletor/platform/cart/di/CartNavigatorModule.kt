package com.torletor.platform.cart.di

import com.torletor.platform.navigation.Router

import dagger.Module
import dagger.Provides

import javax.inject.Provider

/**
 * Dagger module contributing only a () -> Router binding, built from Provider<Router>.
 */
@Module
internal class CartNavigatorModule {

    // Resolves the router lazily each time the returned function is called.
    @Provides
    fun provideRouterFactory(
        provider: Provider<Router>,
    ): () -> Router = { provider.get() }
}
