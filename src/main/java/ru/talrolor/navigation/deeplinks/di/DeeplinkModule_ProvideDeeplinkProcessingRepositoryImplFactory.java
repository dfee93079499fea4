/*
 * Builds a DeeplinkProcessingRepositoryImpl from a DeeplinkHandler and a CoroutineScope, taking
 * both from the providers it was given each time get() is called.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.deeplinks.DeeplinkHandler;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepositoryImpl;

public final class DeeplinkModule_ProvideDeeplinkProcessingRepositoryImplFactory implements Factory<DeeplinkProcessingRepositoryImpl> {
  public final Provider<DeeplinkHandler> handlerProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public DeeplinkModule_ProvideDeeplinkProcessingRepositoryImplFactory(DeeplinkModule module,
      Provider<DeeplinkHandler> handlerProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.handlerProvider = handlerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public final DeeplinkProcessingRepositoryImpl get() {
    // Both dependencies are looked up here, not in the constructor, so the providers can be wired
    // before their bindings are able to produce values. The handler is fetched before the scope,
    // matching the constructor's parameter order.
    return new DeeplinkProcessingRepositoryImpl(handlerProvider.get(), coroutineScopeProvider.get());
  }
}
