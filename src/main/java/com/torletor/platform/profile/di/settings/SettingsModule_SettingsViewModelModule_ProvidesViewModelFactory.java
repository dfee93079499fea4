/*
 * Builds the settings screen's view model on demand. get() reads the profile dependencies, the
 * feature session and a bottom sheet flag. It then passes the view model the router, the settings
 * and auth status sources, the notification status checker, the snackbar notifier, the
 * dispatchers, the logger, the brand config provider and a newly built error text formatter.
 */
package com.torletor.platform.profile.di.settings;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.settings.SettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SettingsModule_SettingsViewModelModule_ProvidesViewModelFactory implements Factory<SettingsViewModel> {
  public final Provider<ProfileFeatureSession> sessionProvider;

  /**
   * Wraps the Boolean given at construction; the flag is passed last to the view model
   * constructor.
   */
  public final InstanceFactory<Boolean> isOpenBottomSheetProvider;

  public final Provider<ProfileDependencies> dependenciesProvider;

  public SettingsModule_SettingsViewModelModule_ProvidesViewModelFactory(
      SettingsModule.SettingsViewModelModule module,
      InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider,
      InstanceFactory<Boolean> isOpenBottomSheetProvider) {

    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.isOpenBottomSheetProvider = isOpenBottomSheetProvider;
  }

  @Override
  public final SettingsViewModel get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    // Auto-unboxing here means a null Boolean in the provider throws NullPointerException before
    // the view model is built.
    boolean isOpenBottomSheet = isOpenBottomSheetProvider.get();
    return new SettingsViewModel(session, dependencies.getRouter(),
        dependencies.getSettingsDataSource(), dependencies.getNotificationStatusChecker(),
        dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(dependencies.getContext()), dependencies.getDispatchers(),
        dependencies.getLogger(), dependencies.getAuthStatusDataSource(),
        dependencies.getBrandConfigProvider(), isOpenBottomSheet);
  }
}
