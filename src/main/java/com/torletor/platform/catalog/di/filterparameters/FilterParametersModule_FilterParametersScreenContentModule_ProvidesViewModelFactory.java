package com.torletor.platform.catalog.di.filterparameters;

import android.content.Context;

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments;
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel;
import com.torletor.platform.catalog.filterparameters.middleware.FilterParametersNavigationMiddlewareKt$$ExternalSyntheticLambda0;
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewStateMapper;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpening;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings$join$1$1;
import com.torletor.platform.catalog.filters.common.opening.JoinedAllValues;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class FilterParametersModule_FilterParametersScreenContentModule_ProvidesViewModelFactory implements Factory {
  public final InstanceFactory argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<CatalogFiltersOpenings> openingsProvider;

  public FilterParametersModule_FilterParametersScreenContentModule_ProvidesViewModelFactory(
      FilterParametersModule.FilterParametersScreenContentModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider,
      Provider openingsProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.openingsProvider = openingsProvider;
  }

  @Override
  public final Object get() {
    // Arguments are read straight from the bound instance; a value of another type throws
    // ClassCastException.
    FilterParametersArguments arguments = (FilterParametersArguments) argumentsProvider.instance;
    CatalogDependencies dependencies = dependenciesProvider.get();
    CatalogFiltersOpenings openings = openingsProvider.get();
    String openingId = arguments.openingId;
    JoinedAllValues values;
    // Takes the pending all-values config once and holds a reference to the opening
    synchronized (openings.lock) {
      CatalogFiltersOpenings.Entry entry = (CatalogFiltersOpenings.Entry) openings.entries.get(openingId);
      values = null;
      // An unknown opening id, or an entry whose config was already taken, leaves values null and
      // the view model gets null.
      if (entry != null) {
        AllValuesConfig allValuesConfig = entry.allValuesConfig;
        if (allValuesConfig != null) {
          // Clearing the config under the lock means only the first caller for this opening
          // receives it.
          entry.allValuesConfig = null;
          // The reference count is raised inside the same lock, before the opening is handed out.
          entry.refs++;
          CatalogFiltersFeature feature = entry.feature;
          // The opening carries a callback bound to this openings' release(String) method, for its
          // own id.
          CatalogFiltersOpenings$join$1$1 release = new CatalogFiltersOpenings$join$1$1(1, openings,
              CatalogFiltersOpenings.class, "release", "release(Ljava/lang/String;)V", 0);
          CatalogFiltersOpening opening = new CatalogFiltersOpening(openingId, feature, release);
          values = new JoinedAllValues(opening, allValuesConfig);
        }
      }
    }
    // The navigation handler wraps the router taken from dependencies.
    Router router = dependencies.getRouter();
    FilterParametersNavigationMiddlewareKt$$ExternalSyntheticLambda0 navigationHandler =
        new FilterParametersNavigationMiddlewareKt$$ExternalSyntheticLambda0(router);
    Context context = dependencies.getContext();
    ListingErrorTextFormatter formatter = new ListingErrorTextFormatter(context);
    FilterParametersViewStateMapper mapper = new FilterParametersViewStateMapper(formatter);
    return new FilterParametersViewModel(values, navigationHandler, mapper, dependencies.getRouter());
  }
}
