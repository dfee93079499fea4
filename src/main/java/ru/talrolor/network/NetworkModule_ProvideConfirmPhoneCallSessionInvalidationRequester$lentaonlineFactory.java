/*
 * Supplies a DeferredSessionAction bound to the session transition runner provider, which arrives
 * as a DelegateFactory and is passed on unresolved.
 */
package ru.talrolor.network;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class NetworkModule_ProvideConfirmPhoneCallSessionInvalidationRequester$lentaonlineFactory implements Factory {
  public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;

  public NetworkModule_ProvideConfirmPhoneCallSessionInvalidationRequester$lentaonlineFactory(
      NetworkModule module,
      DelegateFactory sessionTransitionRunnerProvider) {
    this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
  }

  @Override
  public final Object get() {
    // Passing the provider instead of the runner keeps get from calling the DelegateFactory, so
    // creating the action does not depend on its delegate already being set.
    Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider = this.sessionTransitionRunnerProvider;
    return new DeferredSessionAction(sessionTransitionRunnerProvider, 0);
  }
}
