/*
 * Supplies an AppSessionInvalidationRequester that holds the app CoroutineScope and an unresolved
 * runner Provider. It mirrors the session-expired callback factory, which takes the same two
 * inputs. The runner comes in as a DelegateFactory, the Dagger type used to break dependency
 * cycles. This factory never resolves it, so the runner can depend on this requester without a
 * construction loop.
 */
package ru.talrolor.network;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class NetworkModule_ProvideSessionInvalidationRequester$lentaonlineFactory implements Factory {
  public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;

  public final Provider<CoroutineScope> appScopeProvider;

  public NetworkModule_ProvideSessionInvalidationRequester$lentaonlineFactory(NetworkModule module,
      DelegateFactory sessionTransitionRunnerProvider,
      Provider appScopeProvider) {
    this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public final Object get() {
    CoroutineScope appScope = appScopeProvider.get();
    // Only the scope is resolved here. The requester receives the runner provider itself.
    return new AppSessionInvalidationRequester(appScope, sessionTransitionRunnerProvider);
  }

  /**
   * This is a static entry point taking the DelegateFactory directly, so callers must pass that
   * cycle-breaking provider rather than a plain one.
   */
  public static NetworkModule_ProvideSessionInvalidationRequester$lentaonlineFactory create(NetworkModule module, DelegateFactory sessionTransitionRunnerProvider, Provider appScopeProvider) {
    return new NetworkModule_ProvideSessionInvalidationRequester$lentaonlineFactory(module, sessionTransitionRunnerProvider, appScopeProvider);
  }
}
