/*
 * Supplies a new QrCodeBottomSheetNavigatorMiddleware on each get(), using the router from the
 * order history dependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.QrCodeBottomSheetNavigatorMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QrCodeModule_ProvideQrCodeBottomSheetNavigatorMiddlewareFactory implements Factory<QrCodeBottomSheetNavigatorMiddleware> {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public QrCodeModule_ProvideQrCodeBottomSheetNavigatorMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public QrCodeBottomSheetNavigatorMiddleware get() {
    // Only the router is taken from the dependencies, so this middleware navigates through
    // whatever router that object returns.
    return new QrCodeBottomSheetNavigatorMiddleware(dependenciesProvider.get().getRouter());
  }
}
