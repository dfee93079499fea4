/*
 * Fills SplashScreenFragment's fields in one pass: five values come straight from app component
 * providers, some cast from an untyped result, while the auth status data source is built on the
 * spot from the auth state flow through a new AuthStatusDataSourceModule.
 */
package ru.talrolor.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.user.CachedUserRepository;

import dagger.android.AndroidInjector;

import kotlinx.coroutines.flow.StateFlow;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule;
import ru.talrolor.ui.splashscreen.SplashScreenFragment;

public final class DaggerAppComponent$SplashScreenFragmentSubcomponentImpl implements AndroidInjector<SplashScreenFragment> {
  public final DaggerAppComponent$AppComponentImpl appComponentImpl;

  public DaggerAppComponent$SplashScreenFragmentSubcomponentImpl(
      DaggerAppComponent$AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(SplashScreenFragment instance) {
    instance.brandConfigProvider = appComponentImpl.provideBrandConfigProvider.get();
    instance.androidToggleSession = appComponentImpl.androidToggleSessionProvider.get();
    instance.togglesRepository = appComponentImpl.provideTogglesRepositoryProvider.get();
    // If the provider returns any other type, this line fails with ClassCastException.
    instance.cachedUserRepository = (CachedUserRepository) appComponentImpl.provideCachedUserRepositoryProvider.get();
    // The generic cast is unchecked under erasure, so a wrong element type shows up only when the
    // flow's value is read.
    StateFlow<Boolean> authFlow = (StateFlow<Boolean>) appComponentImpl.provideAuthFlowProvider.get();
    instance.authStatusDataSource = new AuthStatusDataSourceModule().provideAuthStatusRepository(authFlow);
    instance.coreAnalytics = (CoreAnalytics) appComponentImpl.provideCoreAnalyticsProvider.get();
  }
}
