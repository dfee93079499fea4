/*
 * Builds the AskPushPermissionViewModel from the shared EnableNotificationsDependencies, passing
 * in its analytics and router.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.askpermission.AskPushPermissionViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AskPushPermissionModule_ViewModelModule_ProvidesViewModelFactory implements Factory<AskPushPermissionViewModel> {
  public final Provider<EnableNotificationsDependencies> dependenciesProvider;

  public AskPushPermissionModule_ViewModelModule_ProvidesViewModelFactory(
      InstanceFactory<EnableNotificationsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public AskPushPermissionViewModel get() {
    // Each get() reads the dependencies again and constructs a new view model. The subcomponent
    // wraps this factory in DoubleCheck, so there is one view model per subcomponent instance.
    EnableNotificationsDependencies dependencies = dependenciesProvider.get();
    return new AskPushPermissionViewModel(dependencies.getAnalytics(), dependencies.getRouter());
  }
}
