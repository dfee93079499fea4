/*
 * Supplies the loyalty program status service from the app container, after also resolving the
 * network stack provider. The container is read through a DelegateFactory, whose delegate must be
 * set before get() runs, and the result is checked for null before it is returned.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusService;
import com.torletor.kmp.root.app.AppContainer;
import com.torletor.kmp.root.network.AppNetworkStack;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideLoyaltyProgramStatusFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public final Provider<AppNetworkStack> networkProvider;

  public KmpAppRootModule_ProvideLoyaltyProgramStatusFactory(
      DelegateFactory containerProvider, Provider networkProvider) {
    this.containerProvider = containerProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    // The network stack is resolved for its dependency even though the service comes from the container.
    AppNetworkStack network = networkProvider.get();
    // The container accessor's result is cast to the service type, so any other type fails here
    // with ClassCastException.
    LoyaltyProgramStatusService value = (LoyaltyProgramStatusService) container.getLoyaltyProgramStatusService$app();
    Preconditions.checkNotNullFromProvides(value);
    return value;
  }
}
