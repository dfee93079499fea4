/*
 * Supplies the listing module's applied-filters object from the app container, and fails fast if
 * the container hands back null.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.catalog.service.listing.DefaultAppliedFilters;
import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideListingAppliedFiltersFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideListingAppliedFiltersFactory(
      DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    // The container is fetched on each call, so nothing is cached here; the DelegateFactory must
    // already have its delegate set.
    AppContainer container = containerProvider.get();
    DefaultAppliedFilters appliedFilters = container.getListingModule().getAppliedFilters();
    Preconditions.checkNotNullFromProvides(appliedFilters);
    return appliedFilters;
  }
}
