/*
 * Supplies the Router for navigation: each get call resolves the CommandBuffer provider and wraps
 * that buffer in a new Router, so every call returns a separate Router instance.
 */
package ru.talrolor.navigation.di;

import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideRouterFactory implements Factory {
  public final Provider<CommandBuffer> commandBufferProvider;

  public NavigationModule_ProvideRouterFactory(NavigationModule module,
      Provider<CommandBuffer> commandBufferProvider) {
    this.commandBufferProvider = commandBufferProvider;
  }

  @Override
  public final Object get() {
    return new Router(commandBufferProvider.get());
  }
}
