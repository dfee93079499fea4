package com.torletor.kmp.mychoice

import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions
import com.torletor.kmp.catalog.service.listing.AppliedFilters
import com.torletor.kmp.catalog.service.listing.DefaultListingSortTypes
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors
import com.torletor.kmp.catalog.service.listing.GoodsListingClient
import com.torletor.kmp.favorites.service.FavoritesRepository

/**
 * Общие сервисы для окружения «Мой выбор»; часть сервисов отдаётся через провайдеры.
 */
class MyChoiceGraph(
    val goodsMappingOptions: () -> CartGoodsMappingOptions,
    val favorites: () -> FavoritesRepository,
    val listing: () -> GoodsListingClient,
    val addresses: () -> AddressService,
    val sortTypes: DefaultListingSortTypes,
    val appliedFilters: AppliedFilters,
    val filtersOneClickErrors: FiltersOneClickErrors,
)
