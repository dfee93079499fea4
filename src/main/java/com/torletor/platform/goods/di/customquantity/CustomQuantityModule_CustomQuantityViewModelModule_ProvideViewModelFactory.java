/*
 * Creates a CustomQuantityViewModel whose analytics, cart analytics and custom-quantity data
 * source all come from a single GoodsDependencies instance, read again on each get().
 */
package com.torletor.platform.goods.di.customquantity;

import com.torletor.platform.goods.customquantity.CustomQuantityViewModel;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CustomQuantityModule_CustomQuantityViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<GoodsDependencies> dependenciesProvider;

  public CustomQuantityModule_CustomQuantityViewModelModule_ProvideViewModelFactory(
      CustomQuantityModule.CustomQuantityViewModelModule module,
      InstanceFactory<GoodsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    GoodsDependencies dependencies = dependenciesProvider.get();
    // No other inputs exist, so swapping the GoodsDependencies instance changes every collaborator
    // of the view model at once.
    return new CustomQuantityViewModel(dependencies.getAnalytics(), dependencies.getCartAnalytics(),
        dependencies.getCustomQtyDataSource());
  }
}
