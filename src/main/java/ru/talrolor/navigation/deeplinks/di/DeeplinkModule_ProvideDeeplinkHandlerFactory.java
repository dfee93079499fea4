/*
 * Builds the top-level DeeplinkHandler from a launch tag repository and the set of feature
 * handlers. Each get() resolves both and returns a new handler.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.user.android.DeeplinkLaunchTagRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkHandler;

public final class DeeplinkModule_ProvideDeeplinkHandlerFactory implements Factory {
  public final Provider<DeeplinkLaunchTagRepository> deeplinkLaunchTagRepositoryProvider;

  public final Provider<Set<DeeplinkFeatureHandler>> featureHandlersProvider;

  public DeeplinkModule_ProvideDeeplinkHandlerFactory(DeeplinkModule module,
      Provider<DeeplinkLaunchTagRepository> deeplinkLaunchTagRepositoryProvider,
      Provider<Set<DeeplinkFeatureHandler>> featureHandlersProvider) {
    this.deeplinkLaunchTagRepositoryProvider = deeplinkLaunchTagRepositoryProvider;
    this.featureHandlersProvider = featureHandlersProvider;
  }

  @Override
  public final Object get() {
    DeeplinkLaunchTagRepository deeplinkLaunchTagRepository = deeplinkLaunchTagRepositoryProvider.get();
    // The set is passed on as the provider returns it. If that provider builds a new set per call,
    // each DeeplinkHandler gets its own collection of newly created feature handlers.
    Set<DeeplinkFeatureHandler> featureHandlers = featureHandlersProvider.get();
    return new DeeplinkHandler(deeplinkLaunchTagRepository, featureHandlers);
  }
}
