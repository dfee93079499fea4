package com.torletor.platform.pushtoken.android.di;

import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory implements Factory {
  public final Provider<PushTokenRepositoryImpl> repositoryImplProvider;

  public PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory(
      Provider<PushTokenRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public final Object get() {
    return repositoryImplProvider.get();
  }

  public static PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory create(Provider<PushTokenRepositoryImpl> repositoryImplProvider) {
    return new PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory(repositoryImplProvider);
  }
}
