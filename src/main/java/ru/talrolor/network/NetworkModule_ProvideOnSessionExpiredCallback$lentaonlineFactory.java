/*
 * Supplies the session-expired callback as a SessionExpiredScopeLambda holding the app
 * CoroutineScope and the runner Provider. The runner arrives as a DelegateFactory, the Dagger type
 * used to break dependency cycles. It is passed on unresolved, so this factory never resolves the
 * runner itself.
 */
package ru.talrolor.network;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class NetworkModule_ProvideOnSessionExpiredCallback$lentaonlineFactory implements Factory {
  public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;

  public final Provider<CoroutineScope> appScopeProvider;

  public NetworkModule_ProvideOnSessionExpiredCallback$lentaonlineFactory(NetworkModule module,
      DelegateFactory sessionTransitionRunnerProvider,
      Provider appScopeProvider) {
    this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public final Object get() {
    CoroutineScope appScope = appScopeProvider.get();
    // Only the scope is resolved here. The runner provider is handed over as-is, leaving its
    // lookup to the lambda.
    return new SessionExpiredScopeLambda(appScope, sessionTransitionRunnerProvider);
  }
}
