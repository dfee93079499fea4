/*
 * Holds the catalog listing services: sort types and filter state created with the module, and a
 * goods listing client and favorites repository created lazily on first read. Favorites also need
 * a listing platform bound in platform, from which only the analytics is used here. close() clears
 * the platform without undoing a favorites repository already built.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.catalog.service.listing.DefaultAppliedFilters
import com.torletor.kmp.catalog.service.listing.DefaultFiltersOneClickErrors
import com.torletor.kmp.catalog.service.listing.DefaultListingSortTypes
import com.torletor.kmp.catalog.service.listing.GoodsListingHttpClient
import com.torletor.kmp.favorites.service.DefaultFavoritesRepository
import com.torletor.kmp.favorites.service.FavoritesHttpClient
import com.torletor.kmp.gateway.GatewayTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Листинги каталога: клиент листингов, фильтры и избранное поверх [platform]
 *  (платформенная аналитика + скоуп процесса). */
class AppListingModule(
    private val transport: () -> GatewayTransport,
    private val scope: () -> CoroutineScope,
) {

    internal val platform = MutableStateFlow<AppListingPlatform?>(null)

    internal val sortTypes = DefaultListingSortTypes()
    val appliedFilters = DefaultAppliedFilters()
    val filtersOneClickErrors = DefaultFiltersOneClickErrors()

    // Клиент листингов каталога.
    internal val goodsListing by lazy {
        // Needs no platform, so this client can be built before platform is bound.
        GoodsListingHttpClient(
            transport = transport(),
        )
    }

    // Избранное поднимается лениво и требует подключённой платформы листингов.
    val favorites by lazy {
        val favoritesTransport = transport()
        // If no platform is bound, this throws, lazy keeps nothing, and the next read calls
        // transport() again.
        val favoritesPlatform = checkNotNull(platform.value) { "Не подключена платформа листингов" }
        DefaultFavoritesRepository(
            client = FavoritesHttpClient(favoritesTransport),
            analytics = favoritesPlatform.analytics,
            scope = scope(),
        )
    }

    fun close() {
        platform.value = null
    }
}
