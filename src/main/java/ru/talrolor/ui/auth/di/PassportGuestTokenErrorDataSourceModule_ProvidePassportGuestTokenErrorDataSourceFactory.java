/*
 * Dagger factory with no inputs whose get() builds a new PassportGuestTokenErrorRepositoryImpl
 * each time, so repeated calls give separate instances.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepositoryImpl;

import dagger.internal.Factory;

public final class PassportGuestTokenErrorDataSourceModule_ProvidePassportGuestTokenErrorDataSourceFactory implements Factory {
    @Override
    public final Object get() {
        return new PassportGuestTokenErrorRepositoryImpl();
    }

  /**
   * Returns a new factory on every call; factory instances hold no state.
   */
  public static PassportGuestTokenErrorDataSourceModule_ProvidePassportGuestTokenErrorDataSourceFactory create() {
    return new PassportGuestTokenErrorDataSourceModule_ProvidePassportGuestTokenErrorDataSourceFactory();
  }
}
