/*
 * Lists everything the available-discounts feature needs from the host app. These are the
 * repositories for discounts, users, cart, toggles and UTM data, plus the addresses service, auth
 * status, analytics, logging, dispatchers, navigation, a global snackbar and an Android Context.
 * The container's factory takes an instance of this interface and passes it into the generated
 * component.
 */
package com.torletor.platform.availableDiscounts.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.android.CartPromocodeRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository

interface AvailableDiscountsDependencies : Dependencies {
    /**
     * Source of the discounts-info and newbie-offer flows that the feature both reads and updates.
     */
    val availableDiscountsRepository: AvailableDiscountsRepository
    val addressesService: AddressesService
    val userRepository: UserRepository
    val cachedUserRepository: CachedUserRepository
    val authStatusDataSource: AuthStatusDataSource
    /**
     * Receives the events declared in AvailableDiscountsAnalytics.
     */
    val availableDiscountsAnalytics: AvailableDiscountsAnalytics
    val cartModeRepository: CartModeRepository
    val brandConfigProvider: BrandConfigProvider
    val cartCache: CartCache
    val cartLookupRepository: CartLookupRepository
    val cartPromocodeRepository: CartPromocodeRepository
    val actionPreviewUTMRepository: ActionPreviewUTMRepository
    val logger: LentaLogger
    val dispatchers: AppDispatchers
    val router: Router
    val context: Context
    val togglesRepository: TogglesRepository
    val globalSnackbar: GlobalSnackbarNotificator
}
