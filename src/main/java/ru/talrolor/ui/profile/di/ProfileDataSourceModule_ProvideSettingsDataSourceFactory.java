/*
 * Dagger factory that serves two bindings through one class, with the stored provider field
 * playing a different role in each branch. A classId fixed at construction picks the branch on
 * every get() call.
 */
package ru.talrolor.ui.profile.di;

import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetApi;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.profile.integration.SettingsDataSourceImpl;

/**
 * Shared factory: classId 0 provides the settings data source, any other value
 * delegates to the closable banner widget API factory held in the provider field.
 */
public final class ProfileDataSourceModule_ProvideSettingsDataSourceFactory implements Factory {
  public final Provider preferencesApiProvider;

  /**
   * Chosen once in the constructor and never changed, so every get() on one instance takes the
   * same branch.
   */
  public final int classId;

  public ProfileDataSourceModule_ProvideSettingsDataSourceFactory(
      Factory preferencesApiProvider, int classId) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.classId = classId;
  }

  @Override
  public final Object get() {
    // With a nonzero classId the stored provider must itself be the banner widget factory, or the
    // cast throws ClassCastException. With 0, its get() result must be a PreferencesApi.
    switch(classId) {
      case 0:
        return new SettingsDataSourceImpl((PreferencesApi) preferencesApiProvider.get());
      default:
        return (CmsClosableBannerWidgetApi) ((CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory) preferencesApiProvider).get();
    }
  }
}
