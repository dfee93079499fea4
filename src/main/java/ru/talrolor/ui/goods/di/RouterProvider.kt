package ru.talrolor.ui.goods.di

import com.torletor.platform.navigation.Router
import javax.inject.Provider

/** Resolves the [Router] on demand from the given [provider]. */
private class RouterProvider(private val provider: Provider<Router>) : () -> Router {
  /**
   * Calls provider.get() on every invoke, so the Router is resolved when called, not when this
   * wrapper is built.
   */
  override fun invoke(): Router = provider.get()
}
