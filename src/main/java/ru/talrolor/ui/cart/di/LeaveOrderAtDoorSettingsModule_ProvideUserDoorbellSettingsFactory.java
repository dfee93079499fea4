/*
 * Builds the leave-order-at-door settings object over preferences. The constructor keeps the
 * app-level preferences factory, and on every call get() fetches a PreferencesApi from it and
 * wraps it in a new UserLeaveOrderAtDoorSettingsImpl, so each caller gets its own settings object.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.UserLeaveOrderAtDoorSettingsImpl;

public final class LeaveOrderAtDoorSettingsModule_ProvideUserDoorbellSettingsFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public LeaveOrderAtDoorSettingsModule_ProvideUserDoorbellSettingsFactory(
      LeaveOrderAtDoorSettingsModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new UserLeaveOrderAtDoorSettingsImpl(preferencesApiProvider.get());
  }
}
