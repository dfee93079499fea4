/*
 * Exposes the DeeplinkRoutingRepository under the DeeplinkSubmitter type, so code that only
 * submits deeplinks depends on the narrower type.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter;

public final class DeeplinkModule_ProvideDeeplinkSubmitterFactory implements Factory<DeeplinkSubmitter> {
  public final Provider<DeeplinkRoutingRepository> repositoryProvider;

  public DeeplinkModule_ProvideDeeplinkSubmitterFactory(DeeplinkModule module,
      Provider<DeeplinkRoutingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * No new object is made: whatever the repository provider returns comes back unchanged.
   * Submitter and router therefore share state exactly when that provider returns a shared
   * instance.
   */
  @Override
  public final DeeplinkSubmitter get() {
    // The routing repository itself acts as the deeplink submitter
    return repositoryProvider.get();
  }
}
