/*
 * Lists the external services the CMS search widget needs from its host. CmsSearchWidgetContainer
 * hands an implementation of this contract to the generated Dagger component, and
 * CmsSearchWidgetDependenciesImpl is a plain holder that satisfies it.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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
 * Adding a member here forces CmsSearchWidgetDependenciesImpl to gain a matching constructor
 * parameter, or it stops compiling.
 */
interface CmsSearchWidgetDependencies : Dependencies {
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val togglesRepository: TogglesRepository
    val cartRepository: CartRepository
    val localGoodsRepository: LocalGoodsRepository
    val authStatusDataSource: AuthStatusDataSource
    val catalogAnalytics: CatalogAnalytics
    /**
     * Provides the hint stream that AnimatedSearchHintMiddleware turns into effects.
     */
    val animatedSearchDataSource: AnimatedSearchDataSource
    val addressesService: AddressesService
}
