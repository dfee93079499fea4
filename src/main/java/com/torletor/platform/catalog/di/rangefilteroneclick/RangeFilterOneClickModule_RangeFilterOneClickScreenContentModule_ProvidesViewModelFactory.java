/*
 * Builds the view model for the one-click range filter screen from the screen arguments and the
 * shared catalog dependencies. Each get() call reads both providers and creates a filters feature.
 * It turns the arguments into a range filter config holding the range, the mapped selected filters
 * and an analytics context. It then wires a platform middleware tied to the screen's UUID and
 * returns a new view model.
 */
package com.torletor.platform.catalog.di.rangefilteroneclick;

import com.torletor.kmp.catalog.domain.filter.Filter;
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext;
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterConfig;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.common.mapper.FilterKmpMapperKt;
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickArguments;
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel;
import com.torletor.platform.catalog.rangefilteroneclick.middleware.RangeFilterOneClickPlatformMiddleware;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.ArrayList;

public final class RangeFilterOneClickModule_RangeFilterOneClickScreenContentModule_ProvidesViewModelFactory implements Factory {
    public final InstanceFactory argumentsProvider;
    public final Provider<CatalogDependencies> dependenciesProvider;

    public RangeFilterOneClickModule_RangeFilterOneClickScreenContentModule_ProvidesViewModelFactory(RangeFilterOneClickModule.RangeFilterOneClickScreenContentModule module, InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider) {
        this.argumentsProvider = argumentsProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        RangeFilterOneClickArguments arguments = (RangeFilterOneClickArguments) this.argumentsProvider.get();
        CatalogDependencies dependencies = this.dependenciesProvider.get();
        // The feature comes from invoking the dependencies' creation function once per get() call,
        // not from a stored instance.
        CatalogFiltersFeature feature = dependencies.getCreateCatalogFiltersFeature().invoke();
        // The Range constructor takes key, name, min, max, selected min and selected max in that
        // order, so the arguments must be passed in exactly this sequence.
        Filter.Range range = new Filter.Range(arguments.getFilterKey(), arguments.getFilterName(), arguments.getMin(), arguments.getMax(), arguments.getSelectedMin(), arguments.getSelectedMax());
        // The mapped selected filters are copied into a new ArrayList, so the config holds its own
        // list rather than the mapper's result.
        ArrayList selectedFilters = new ArrayList(FilterKmpMapperKt.toKmp(arguments.getSelectedFilters()));
        // Source, category, subcategory and listing analytics plus the banner id are folded into
        // one analytics context for the config.
        FilterAnalyticsContext analyticsContext = FilterKmpMapperKt.filterAnalyticsContext(arguments.getSource(), arguments.getCategoryAnalytics(), arguments.getSubcategoryAnalytics(), arguments.getListingAnalytics(), arguments.getBannerId());
        RangeFilterConfig config = new RangeFilterConfig(range, selectedFilters, analyticsContext);
        AppliedFiltersLocalRepository appliedFiltersLocalRepository = dependencies.getAppliedFiltersLocalRepository();
        Router router = dependencies.getRouter();
        // Platform middleware that stores applied filters for the screen and navigates via the router
        RangeFilterOneClickPlatformMiddleware platformMiddleware = new RangeFilterOneClickPlatformMiddleware(appliedFiltersLocalRepository, arguments.getScreenUuid(), router);
        // Nothing is cached here, so every get() call yields a new view model with its own config
        // and middleware.
        return new RangeFilterOneClickViewModel(feature, config, platformMiddleware);
    }
}
