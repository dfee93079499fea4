/*
 * Constructor-only holder for the action preview dependencies. Its override properties implement
 * the sixteen members of ActionPreviewDependencies, so an instance can be handed to
 * ActionPreviewContainer as that interface.
 */
package com.torletor.platform.actionpreview.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.actionpreview.ActionPreviewAnalytics
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Four constructor properties have no override: brandConfigProvider, authRepository,
 * goodsRepository and cachedUserRepository. They are readable only through this concrete type, and
 * code holding an ActionPreviewDependencies cannot see them. Parameter order differs from the
 * interface's declaration order, so positional callers must follow this list.
 */
class ActionPreviewDependenciesImpl(
    override val router: Router,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    val brandConfigProvider: BrandConfigProvider,
    override val startPageShellPolicy: StartPageShellPolicy,
    override val togglesRepository: TogglesRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val cartLookupRepository: CartLookupRepository,
    override val actionPreviewAnalytics: ActionPreviewAnalytics,
    override val cmsConstructorRepository: CmsConstructorRepository,
    val authRepository: AuthRepository,
    override val cartCache: CartCache,
    val goodsRepository: GoodsRepository,
    val cachedUserRepository: CachedUserRepository,
    override val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    override val notificationBasketRepository: NotificationBasketRepository,
    override val stampsRepository: StampsRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val addressesService: AddressesService,
) : ActionPreviewDependencies
