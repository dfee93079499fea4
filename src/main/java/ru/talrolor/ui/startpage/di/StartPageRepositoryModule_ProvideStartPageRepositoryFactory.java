/*
 * Acts as a factory for two products selected by constructor. The module constructor yields a
 * StartPageOnboardingRepositoryImpl over the app PreferencesApi, and the single-provider
 * constructor yields the coupons widget API from the shared CmsCouponsWidgetContainer. One untyped
 * provider field feeds both, so what it must yield depends on the kind.
 */
package ru.talrolor.ui.startpage.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetApi;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetContainer;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetDependencies;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.startpage.integration.StartPageOnboardingRepositoryImpl;

public final class StartPageRepositoryModule_ProvideStartPageRepositoryFactory implements Factory {
  // Selects what get() builds: 0 - onboarding repository, otherwise the coupons widget API.
  public final int factoryKind;

  public final Provider preferencesApiProvider;

  /**
   * Kind 1: the provider must yield CmsCouponsWidgetDependencies, which get() casts to that type.
   */
  public StartPageRepositoryModule_ProvideStartPageRepositoryFactory(Provider preferencesApiProvider) {
    factoryKind = 1;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  public StartPageRepositoryModule_ProvideStartPageRepositoryFactory(
      StartPageRepositoryModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    factoryKind = 0;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    int kind = factoryKind;
    javax.inject.Provider preferencesApiProvider = this.preferencesApiProvider;
    switch (kind) {
      case 0: {
        PreferencesApi api = (PreferencesApi) preferencesApiProvider.get();
        return new StartPageOnboardingRepositoryImpl(api);
      }
      // On every call the shared container INSTANCE is first initialised with the freshly fetched
      // dependencies and only then asked to provide. Its result is cast to CmsCouponsWidgetApi, so
      // any other type throws ClassCastException.
      default: {
        CmsCouponsWidgetDependencies dependencies =
            (CmsCouponsWidgetDependencies) preferencesApiProvider.get();
        DoubleCheckContainer container = CmsCouponsWidgetContainer.INSTANCE;
        container.init(dependencies);
        return (CmsCouponsWidgetApi) container.provide();
      }
    }
  }
}
