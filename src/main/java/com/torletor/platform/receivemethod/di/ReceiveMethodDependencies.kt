/*
 * Lists, as read-only getters, the objects the receive-method component takes from outside. Dagger
 * turns each getter into a binding, keyed by its type, that the feature's modules can inject.
 * ReceiveMethodDependenciesImpl supplies the values, and the factory in ReceiveMethodContainer
 * passes them to the component builder.
 */
package com.torletor.platform.receivemethod.di

import android.content.Context

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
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
import com.torletor.platform.user.UserStatusDeleteRepository

/**
 * Adding a getter here forces ReceiveMethodDependenciesImpl to override it. Removing a getter that
 * a module still injects stops the Dagger graph from building. Two getters of the same unqualified
 * type would clash as duplicate bindings.
 */
interface ReceiveMethodDependencies : Dependencies {
    val context: Context
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val router: Router
    val addressesService: AddressesService
    val savedAddressDataSource: SavedAddressDataSource
    /**
     * SelectedAddressesDataSource and SelectedAddressDataSource are distinct types, so each gets
     * its own binding.
     */
    val selectedAddressesDataSource: SelectedAddressesDataSource
    val selectedAddressDataSource: SelectedAddressDataSource
    val userPropertyAnalytics: UserPropertyAnalytics
    val receiveMethodAnalytics: ReceiveMethodAnalytics
    val locationRepository: LocationRepository
    val authStatusDataSource: AuthStatusDataSource
    /**
     * ReceiveMethodRepositoryModule must not also bind ReceiveMethodRepository, or Dagger sees two
     * bindings for it.
     */
    val receiveMethodRepository: ReceiveMethodRepository
    val pickupMethodsRepository: PickupMethodsRepository
    val storesLegendDataSource: StoresLegendDataSource
    val togglesRepository: TogglesRepository
    val selectOnMapDataSource: SelectOnMapDataSource
    val suggestionsDataSource: SuggestionsDataSource
    val userStatusDeleteRepository: UserStatusDeleteRepository
    val netClientConfig: NetClientConfig
    val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource
    val brandConfigProvider: BrandConfigProvider
    /**
     * Because this is a val, every injection of CartCache in the component receives the one object
     * this getter returns.
     */
    val cartCache: CartCache
    val notificationBasketRepository: NotificationBasketRepository
    val actionPreviewUTMRepository: ActionPreviewUTMRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val startPageRepository: StartPageRepository
    val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository
}
