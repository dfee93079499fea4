/*
 * Implements MyChoiceDependencies as a plain holder backed by its constructor. Each interface
 * property is overridden by a constructor val of the same name and type, so the object only stores
 * what the caller passes and adds no logic. Because the class is internal, only code in the same
 * Kotlin module can construct it. The parameters follow the order of the interface declaration;
 * that order matters for positional calls but not for named arguments.
 */
package com.torletor.platform.mychoice.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
 * Every parameter is required and has no default, so a caller must supply all 28 services at once.
 * The Provider for the preview mapper is stored as the Provider itself and is not resolved when
 * the object is built.
 */
internal class MyChoiceDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val mainAnalytics: MainAnalytics,
    override val myChoiceFactory: MyChoiceFactory,
    override val kmpAppliedFilters: AppliedFilters,
    override val kmpFiltersOneClickErrors: FiltersOneClickErrors,
    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    override val globalSnackbar: GlobalSnackbarNotificator,
    override val goodsMapper: GoodsMapper,
    override val goodsToVerticalProductPreviewMapperProvider: Provider<GoodsToVerticalProductPreviewMapper>,
    override val cartCache: CartCache,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val stampsRepository: StampsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val togglesRepository: TogglesRepository,
    override val customQtyDataSource: CustomQtyDataSource,
    override val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    override val myChooseGoodsSortTypeLocalRepository: MyChooseGoodsSortTypeLocalRepository,
    override val appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
    override val filtersOneClickErrorRepository: FiltersOneClickErrorRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val addressesService: AddressesService,
) : MyChoiceDependencies
