/*
 * Supplies a new LoadQrCodeMiddleware on each get(), backed by the QR-code URL repository from the
 * order history dependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.LoadQrCodeMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QrCodeModule_ProvideLoadQrCodeMiddlewareFactory implements Factory<LoadQrCodeMiddleware> {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public QrCodeModule_ProvideLoadQrCodeMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public LoadQrCodeMiddleware get() {
    // The dependencies are resolved at call time, not in the constructor, so the provider only has
    // to be ready by the first get().
    return new LoadQrCodeMiddleware(dependenciesProvider.get().getFetcherQrCodeUrlRepository());
  }
}
