/*
 * Supplies the listing module's one-click filter errors object from the app container, re-reading
 * the container on each get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.catalog.service.listing.DefaultFiltersOneClickErrors;
import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideListingFiltersOneClickErrorsFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideListingFiltersOneClickErrorsFactory(
      DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    DefaultFiltersOneClickErrors filtersOneClickErrors = container.getListingModule().getFiltersOneClickErrors();
    // A null from the listing module throws NullPointerException here instead of being injected,
    // so consumers never receive null through this binding.
    Preconditions.checkNotNullFromProvides(filtersOneClickErrors);
    return filtersOneClickErrors;
  }
}
