/*
 * Wraps an approval handler into a fresh AdultViewModel each time get() runs. This factory keeps
 * no instance of its own, so whether view models share a handler depends on how the handler
 * provider was set up.
 */
package com.torletor.platform.sharedoverlays.di.adult;

import com.torletor.platform.sharedoverlays.adult.AdultApprovalHandler;
import com.torletor.platform.sharedoverlays.adult.AdultViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdultModule_ViewModelModule_ProvidesViewModelFactory implements Factory {
  public final Provider<AdultApprovalHandler> adultApprovalHandlerProvider;

  public AdultModule_ViewModelModule_ProvidesViewModelFactory(
      Provider<AdultApprovalHandler> adultApprovalHandlerProvider) {
    this.adultApprovalHandlerProvider = adultApprovalHandlerProvider;
  }

  @Override
  public final Object get() {
    return new AdultViewModel(adultApprovalHandlerProvider.get());
  }
}
