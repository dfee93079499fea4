/*
 * Carries the concrete values behind ReceiveMethodDependencies. Every getter the interface
 * declares is satisfied by an overriding constructor property, so an instance can serve wherever
 * ReceiveMethodDependencies is expected, such as the factory in ReceiveMethodContainer. The
 * constructor also takes six properties the interface lacks. These are stored, but the component
 * sees only the interface and cannot inject them.
 */
package com.torletor.platform.receivemethod.di

import android.content.Context

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.location.LocationService
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.UserDoorbellSettings
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserStatusDeleteRepository

/**
 * Parameter order differs from the interface's getter order (addressesService, for one, sits
 * later), so callers passing arguments by position must follow this list. Named arguments avoid
 * mix-ups between neighbouring parameters. Each value is held as given, and its getter returns
 * that same object on every call.
 */
class ReceiveMethodDependenciesImpl(
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val router: Router,
    override val savedAddressDataSource: SavedAddressDataSource,
    override val selectedAddressesDataSource: SelectedAddressesDataSource,
    override val selectedAddressDataSource: SelectedAddressDataSource,
    override val userPropertyAnalytics: UserPropertyAnalytics,
    override val receiveMethodAnalytics: ReceiveMethodAnalytics,
    val locationService: LocationService,
    override val locationRepository: LocationRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val receiveMethodRepository: ReceiveMethodRepository,
    override val pickupMethodsRepository: PickupMethodsRepository,
    override val storesLegendDataSource: StoresLegendDataSource,
    override val addressesService: AddressesService,
    override val togglesRepository: TogglesRepository,
    override val selectOnMapDataSource: SelectOnMapDataSource,
    override val suggestionsDataSource: SuggestionsDataSource,
    override val userStatusDeleteRepository: UserStatusDeleteRepository,
    override val netClientConfig: NetClientConfig,
    val sessionInvalidationRequester: SessionInvalidationRequester,
    override val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource,
    override val brandConfigProvider: BrandConfigProvider,
    override val cartCache: CartCache,
    val cachedUserRepository: CachedUserRepository,
    val userDoorbellSettings: UserDoorbellSettings,
    val stampsRepository: StampsRepository,
    val cartLookupRepository: CartLookupRepository,
    override val notificationBasketRepository: NotificationBasketRepository,
    override val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val startPageRepository: StartPageRepository,
    override val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository
) : ReceiveMethodDependencies
