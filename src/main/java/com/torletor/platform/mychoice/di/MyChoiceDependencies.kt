/*
 * Lists the external services the MyChoice feature needs from the host app, as read-only
 * properties of a Dependencies contract. MyChoiceContainer passes an implementation of it to the
 * Dagger component factory. The providers in MyChoiceScreenModule take it whole and wrap it in
 * holder objects. The properties fall into groups: navigation, logging and analytics; listing
 * state from KMP; goods mapping; cart; toggles and custom quantity; sorting and filters; user,
 * brand and address data.
 */
package com.torletor.platform.mychoice.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.catalog.service.listing.AppliedFilters
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors
import com.torletor.kmp.mychoice.MyChoiceFactory
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

import javax.inject.Provider

/**
 * MyChoiceDependenciesImpl implements this interface. Any property added here must also get a
 * matching override there, or that class stops compiling.
 */
interface MyChoiceDependencies : Dependencies {

    val context: Context
    val router: Router
    val logger: LentaLogger
    val dispatchers: AppDispatchers
    val mainAnalytics: MainAnalytics
    val myChoiceFactory: MyChoiceFactory
    /**
     * These two KMP filter objects sit beside the Android repositories for applied filters and
     * one-click errors further down, so consumers can reach both layers.
     */
    val kmpAppliedFilters: AppliedFilters
    val kmpFiltersOneClickErrors: FiltersOneClickErrors
    val tabBarElevationManagementRepository: TabBarElevationManagementRepository

    val globalSnackbar: GlobalSnackbarNotificator

    val goodsMapper: GoodsMapper
    /**
     * This is a javax.inject Provider rather than a mapper instance. Each get() call is resolved
     * by the supplier's binding, so whether a call returns a fresh mapper depends on how that
     * binding is scoped.
     */
    val goodsToVerticalProductPreviewMapperProvider: Provider<GoodsToVerticalProductPreviewMapper>

    val cartCache: CartCache
    val cartRepository: CartRepository
    val cartCleanedRepository: CartCleanedRepository
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val stampsRepository: StampsRepository
    val lastGoodCountChecker: LastGoodCountChecker
    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val togglesRepository: TogglesRepository
    val customQtyDataSource: CustomQtyDataSource
    val customQtyOnboardingRepository: CustomQtyOnboardingRepository

    /**
     * The sort type for goods is held in its own local repository, apart from the applied-filter
     * and filter-error repositories below.
     */
    val myChooseGoodsSortTypeLocalRepository: MyChooseGoodsSortTypeLocalRepository

    val appliedFiltersLocalRepository: AppliedFiltersLocalRepository
    val filtersOneClickErrorRepository: FiltersOneClickErrorRepository
    val cachedUserRepository: CachedUserRepository
    val brandConfigProvider: BrandConfigProvider
    val addressesService: AddressesService
}
