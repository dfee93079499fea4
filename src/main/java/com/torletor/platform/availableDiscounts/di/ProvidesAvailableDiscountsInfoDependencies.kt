/*
 * Implements AvailableDiscountsDependencies as a plain holder with no logic. Each of the
 * interface's eighteen members is overridden by a constructor property, so the host passes every
 * dependency once. It can then hand the object to anything expecting
 * AvailableDiscountsDependencies, such as the container's factory. The constructor's parameter
 * order differs from the interface's declaration order, so positional callers must follow this
 * constructor. Named arguments avoid that mismatch.
 */
package com.torletor.platform.availableDiscounts.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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

/**
 * Adding a member to AvailableDiscountsDependencies needs a matching override parameter here, or
 * this class stops compiling. Each value passed in is what the component receives for that
 * dependency.
 */
class ProvidesAvailableDiscountsInfoDependencies(
    override val availableDiscountsRepository: AvailableDiscountsRepository,
    override val togglesRepository: TogglesRepository,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    override val addressesService: AddressesService,
    override val authStatusDataSource: AuthStatusDataSource,
    override val userRepository: UserRepository,
    override val availableDiscountsAnalytics: AvailableDiscountsAnalytics,
    override val cartModeRepository: CartModeRepository,
    override val router: Router,
    override val brandConfigProvider: BrandConfigProvider,
    override val cartCache: CartCache,
    override val cartLookupRepository: CartLookupRepository,
    override val cartPromocodeRepository: CartPromocodeRepository,
    override val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    override val globalSnackbar: GlobalSnackbarNotificator,
    override val cachedUserRepository: CachedUserRepository,
) : AvailableDiscountsDependencies
