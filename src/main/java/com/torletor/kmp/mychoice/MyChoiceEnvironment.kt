/*
 * Combines per-screen MyChoiceDependencies with the shared MyChoiceGraph into one set of
 * properties. The favorites, listing and addresses providers are invoked once at construction, so
 * an environment keeps the instances returned then.
 */
package com.torletor.kmp.mychoice

import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.catalog.service.listing.AppliedFilters
import com.torletor.kmp.catalog.service.listing.DefaultListingSortTypes
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors
import com.torletor.kmp.catalog.service.listing.GoodsListingClient
import com.torletor.kmp.favorites.service.FavoritesRepository
import com.torletor.kmp.listing.repository.ListingUser
import com.torletor.platform.mychoice.di.MyChoiceViewModelModuleProvidesViewModelFeature

/**
 * Окружение «Мой выбор»: контекст из [MyChoiceDependencies] плюс общие сервисы
 * из [MyChoiceGraph].
 */
class MyChoiceEnvironment(
    dependencies: MyChoiceDependencies,
    graph: MyChoiceGraph,
) {
    val user: ListingUser = dependencies.user
    val orderEditing: MyChoiceViewModelModuleProvidesViewModelFeature = dependencies.orderEditing
    /**
     * Unlike the other services, this stays a provider lambda, so callers must invoke it to get
     * CartGoodsMappingOptions.
     */
    val goodsMappingOptions = graph.goodsMappingOptions
    val favorites: FavoritesRepository = graph.favorites()
    val listing: GoodsListingClient = graph.listing()
    val addresses: AddressService = graph.addresses()
    /**
     * Taken directly rather than through a provider, like appliedFilters and
     * filtersOneClickErrors.
     */
    val sortTypes: DefaultListingSortTypes = graph.sortTypes
    val appliedFilters: AppliedFilters = graph.appliedFilters
    val filtersOneClickErrors: FiltersOneClickErrors = graph.filtersOneClickErrors
}
