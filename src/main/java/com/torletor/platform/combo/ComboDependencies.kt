/*
 * Lists what the combo feature takes from the host app: navigation, logging, dispatchers, an
 * Android context, CMS constructor access, goods and cart repositories, the cached user,
 * addresses, a global snackbar and the combo analytics sink. ComboContainer hands an
 * implementation of this interface to the Dagger combo component factory. ComboDependenciesImpl is
 * one such implementation. Adding a property here forces every implementation to supply it.
 */
package com.torletor.platform.combo

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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

interface ComboDependencies : Dependencies {
    val router: Router
    val logger: LentaLogger
    val dispatchers: AppDispatchers
    val context: Context
    val cmsConstructorCoordinator: CmsConstructorCoordinator
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val goodsRepository: GoodsRepository

    // Cart
    val cartRepository: CartRepository
    val cartLookupRepository: CartLookupRepository
    val cartCache: CartCache
    val cartCleanedRepository: CartCleanedRepository
    val stampsRepository: StampsRepository

    val cachedUserRepository: CachedUserRepository
    val addressesService: AddressesService
    val globalSnackbarNotificator: GlobalSnackbarNotificator

    // Analytics
    val comboAnalytics: ComboAnalytics
}
