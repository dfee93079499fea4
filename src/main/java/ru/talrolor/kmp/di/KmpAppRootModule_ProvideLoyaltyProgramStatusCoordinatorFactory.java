/*
 * Supplies the coordinator owned by the loyalty program status service, so it depends on that
 * service's binding rather than on the app container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinatorImpl;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideLoyaltyProgramStatusCoordinatorFactory implements Factory {
  public final Provider<LoyaltyProgramStatusService> serviceProvider;

  public KmpAppRootModule_ProvideLoyaltyProgramStatusCoordinatorFactory(
      Provider<LoyaltyProgramStatusService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public final Object get() {
    // The service is obtained first and the coordinator is read from it on each call; a null
    // coordinator throws NullPointerException before it is returned.
    LoyaltyProgramStatusService service = serviceProvider.get();
    LoyaltyProgramStatusCoordinatorImpl coordinator = service.getCoordinator();
    Preconditions.checkNotNullFromProvides(coordinator);
    return coordinator;
  }
}
