/*
 * Builds one of two objects from a single untyped provider, choosing by classId; each get call
 * reads the provider again and constructs a new instance.
 */
package com.yandex.pay.domain.usecases;

import com.torletor.platform.preferences.PreferencesApi;
import com.yandex.pay.data.network.pay.PayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.talrolor.ui.core.integration.ApplyPointsDataSourceImpl;

public final class CreateRedirectIdUseCase_Factory implements Factory {
  // Picks what this shared factory builds: 0 is CreateRedirectIdUseCase, anything else ApplyPointsDataSourceImpl.
  public final int classId;

  /**
   * Its value is cast in get, so with classId 0 it must supply a PayApi and otherwise a
   * PreferencesApi, or the cast throws ClassCastException.
   */
  public final Provider apiProvider;

  public CreateRedirectIdUseCase_Factory(Provider apiProvider, int classId) {
    this.classId = classId;
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        return new CreateRedirectIdUseCase((PayApi) apiProvider.get());
      default:
        return new ApplyPointsDataSourceImpl((PreferencesApi) apiProvider.get());
    }
  }
}
