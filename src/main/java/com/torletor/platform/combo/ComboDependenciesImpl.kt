/*
 * Plain holder that fulfils ComboDependencies with one constructor parameter per property, adding
 * no logic of its own.
 */
package com.torletor.platform.combo

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository

/**
 * Each parameter directly overrides the ComboDependencies property of the same name, so every
 * property returns exactly the object passed in. A property added to the interface needs a
 * matching parameter here or the class stops compiling.
 */
class ComboDependenciesImpl(
    override val router: Router,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    override val cmsConstructorCoordinator: CmsConstructorCoordinator,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val goodsRepository: GoodsRepository,
    override val cartRepository: CartRepository,
    override val cartLookupRepository: CartLookupRepository,
    override val cartCache: CartCache,
    override val cartCleanedRepository: CartCleanedRepository,
    override val stampsRepository: StampsRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val addressesService: AddressesService,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val comboAnalytics: ComboAnalytics
) : ComboDependencies
