/*
 * Creates the FilterParametersViewModel. get() reads the screen arguments, the catalog
 * dependencies and the filter openings, then joins the opening named by the arguments' opening id
 * into a JoinedAllValues. It also builds a navigation middleware from the router and a view-state
 * mapper that formats errors with the dependencies' Context. The joined values, middleware, mapper
 * and router all go into the view model.
 */
package com.torletor.platform.catalog.di.filterparameters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments;
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel;
import com.torletor.platform.catalog.filterparameters.middleware.FilterParametersNavigationMiddlewareKt;
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewStateMapper;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings;
import com.torletor.platform.catalog.filters.common.opening.JoinedAllValues;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function2;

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
    // The arguments come from an InstanceFactory and are cast to FilterParametersArguments; a
    // value of any other type fails here with a ClassCastException.
    FilterParametersArguments arguments = (FilterParametersArguments) argumentsProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();
    CatalogFiltersOpenings openings = openingsProvider.get();
    // The join uses the opening id carried by the arguments, so the arguments passed to this
    // screen decide which filter values reach the view model.
    JoinedAllValues values = openings.join(arguments.getOpeningId());
    Router router = dependencies.getRouter();
    // The router is used twice: once wrapped in the navigation middleware here, and once passed
    // directly to the view model below.
    Function2 navigationHandler = FilterParametersNavigationMiddlewareKt.filterParametersNavigationMiddleware(router);
    ListingErrorTextFormatter formatter = new ListingErrorTextFormatter(dependencies.getContext());
    FilterParametersViewStateMapper mapper = new FilterParametersViewStateMapper(formatter);
    return new FilterParametersViewModel(values, navigationHandler, mapper, dependencies.getRouter());
  }
}
