/*
 * Creates a new StartPageAddressSelectionRepositoryImpl on each get() call from the app
 * PreferencesApi and an AddressDeeplinkResumer, both fetched from their providers when get() runs.
 */
package ru.talrolor.ui.startpage.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer;
import ru.talrolor.ui.startpage.integration.StartPageAddressSelectionRepositoryImpl;

public final class StartPageRepositoryModule_ProvideStartPageAddressSelectionRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<AddressDeeplinkResumer> addressDeeplinkResumerProvider;

  /**
   * Preferences come from the concrete AppModule factory, while the resumer provider is untyped.
   * It must yield an AddressDeeplinkResumer, or get() throws ClassCastException. The module is not
   * kept.
   */
  public StartPageRepositoryModule_ProvideStartPageAddressSelectionRepositoryFactory(
      StartPageRepositoryModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider addressDeeplinkResumerProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.addressDeeplinkResumerProvider = addressDeeplinkResumerProvider;
  }

  @Override
  public final Object get() {
    PreferencesApi api = preferencesApiProvider.get();
    AddressDeeplinkResumer resumer = addressDeeplinkResumerProvider.get();
    return new StartPageAddressSelectionRepositoryImpl(api, resumer);
  }
}
