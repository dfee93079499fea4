/*
 * Holds the widget's dependencies as constructor-provided properties, so a host can build one
 * instance and pass it to CmsSearchWidgetContainer. It does no work of its own: every property
 * returns the object given at construction.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.navigation.Router
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

/**
 * Each parameter is also the override of the same-named interface property, so a new dependency
 * needs just one new parameter here. Named arguments at call sites keep construction stable as the
 * list grows.
 */
class CmsSearchWidgetDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val togglesRepository: TogglesRepository,
    override val cartRepository: CartRepository,
    override val localGoodsRepository: LocalGoodsRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val catalogAnalytics: CatalogAnalytics,
    override val animatedSearchDataSource: AnimatedSearchDataSource,
    override val addressesService: AddressesService,
) : CmsSearchWidgetDependencies
