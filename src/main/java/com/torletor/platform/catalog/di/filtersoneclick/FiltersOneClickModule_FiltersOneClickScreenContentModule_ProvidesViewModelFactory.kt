/*
 * Builds a FiltersOneClickViewModel on every get() call from the screen arguments and the catalog
 * dependencies. It first picks the filter subject: either a plain value list or a category picker.
 * It then packs that subject with the applied filters, the request context and the analytics
 * fields into a ValuesFilterConfig. Finally it assembles the platform middleware from the
 * repositories and the router, creates a view state mapper over the Android context, and passes
 * all four parts to the view model.
 */
package com.torletor.platform.catalog.di.filtersoneclick

import com.torletor.kmp.catalog.filters.FilterCategory
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterConfig
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterSubject
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.filters.common.mapper.filterAnalyticsContext
import com.torletor.platform.catalog.filters.common.mapper.filterContext
import com.torletor.platform.catalog.filters.common.mapper.toKmp
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModel
import com.torletor.platform.catalog.filtersoneclick.middleware.filtersOneClickPlatformMiddleware
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewStateMapper

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

internal class FiltersOneClickModule_FiltersOneClickScreenContentModule_ProvidesViewModelFactory(
  module: FiltersOneClickModule.FiltersOneClickScreenContentModule,
  val argumentsProvider: InstanceFactory<FiltersOneClickArguments>,
  dependenciesProvider: InstanceFactory<CatalogDependencies>,
) : Factory<FiltersOneClickViewModel> {
  val dependenciesProvider: Provider<CatalogDependencies> = dependenciesProvider

  override fun get(): FiltersOneClickViewModel {
    val arguments = argumentsProvider.get()
    val dependencies = dependenciesProvider.get()
    // createCatalogFiltersFeature is called again on each get(), so every view model asks the
    // dependencies for its own feature.
    val kmpFeature = dependencies.createCatalogFiltersFeature()
    val valueId = arguments.goodsPropertyId
    val selectedValueId = arguments.filterName
    // The category picker is used only when categories are given and the property is the filter itself
    val subject = when {
      // Example: with categories empty, or with goodsPropertyId "color" and filterName "brand",
      // this branch builds Values(key = "color", name = "brand"). Only a non-empty list together
      // with equal ids reaches the else branch.
      arguments.categories.isEmpty() || valueId != selectedValueId ->
        ValuesFilterSubject.Values(key = valueId, name = selectedValueId)

      else -> {
        // Keeps the argument order, and copies each category's name and id into the shared filter
        // model.
        val categories = arguments.categories.map { category ->
          FilterCategory(
            name = category.categoryName,
            id = category.categoryId,
          )
        }
        ValuesFilterSubject.Category(
          name = selectedValueId,
          categories = ArrayList(categories),
          selectedId = arguments.selectedCategoryId,
        )
      }
    }
    // The applied filters are converted with toKmp and copied into a new ArrayList, so the config
    // holds its own list.
    val config = ValuesFilterConfig(
      subject = subject,
      applied = ArrayList(arguments.selectedFilters.toKmp()),
      context = filterContext(
        requestType = arguments.requestType,
        categoryId = arguments.categoryId,
        query = arguments.query,
        collectionId = arguments.collectionId,
      ),
      analytics = filterAnalyticsContext(
        source = arguments.source,
        categoryAnalytics = arguments.categoryAnalytics,
        subcategoryAnalytics = arguments.subcategoryAnalytics,
        listingAnalytics = arguments.listingAnalytics,
        bannerId = arguments.bannerId,
      ),
    )
    val screenUuid = arguments.screenUuid
    val appliedFiltersLocalRepository = dependencies.appliedFiltersLocalRepository
    val filtersOneClickErrorRepository = dependencies.filtersOneClickErrorRepository
    val router = dependencies.router
    // Arguments are positional, so their order must match the parameter order of
    // filtersOneClickPlatformMiddleware.
    val platformMiddleware = filtersOneClickPlatformMiddleware(
      appliedFiltersLocalRepository,
      screenUuid,
      filtersOneClickErrorRepository,
      router,
    )
    // The mapper needs the Android context from the dependencies, presumably for platform
    // resources.
    val viewStateMapper = FiltersOneClickViewStateMapper(dependencies.context)
    return FiltersOneClickViewModel(kmpFeature, config, platformMiddleware, viewStateMapper)
  }
}
