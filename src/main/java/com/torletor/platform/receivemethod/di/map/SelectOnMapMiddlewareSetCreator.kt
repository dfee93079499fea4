/*
 * Declares a single Dependencies contract for building the select-on-map middleware set, so the
 * injector supplies one object instead of fifteen separate parameters.
 * SelectOnMapMiddlewareDependencies is one implementation of that contract. The @Inject
 * constructor lets the injection framework create the creator once a Dependencies binding is
 * available.
 */
package com.torletor.platform.receivemethod.di.map

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.error.android.analytics.AppErrorDiagnosticsMapper
import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect
import com.torletor.platform.receivemethod.repository.AuthStatusRepository
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.UserStatusDeleteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stored as a private val, so the bundle is reachable only from inside this class and cannot be
 * swapped after construction.
 */
class SelectOnMapMiddlewareSetCreator @Inject constructor(
    private val dependencies: Dependencies,
) {

    /**
     * Adding a property here forces every implementation, including
     * SelectOnMapMiddlewareDependencies, to supply it as an override, or compilation fails.
     */
    interface Dependencies {
        val receiveMethodDependencies: ReceiveMethodDependencies
        /**
         * Mutable so that middleware can emit side effects into it. Emitters and collectors must
         * share this exact instance, or emitted effects go unseen.
         */
        val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>
        val authStatusRepository: AuthStatusRepository
        val locationRepository: LocationRepository
        val receiveMethodRepository: ReceiveMethodRepository
        val userAddressRepository: UserAddressRepository
        val storesTypesDataSource: StoresLegendDataSource
        val selectOnMapDataSource: SelectOnMapDataSource
        val suggestionsDataSource: SuggestionsDataSource
        val togglesRepository: TogglesRepository
        val userStatusDeleteRepository: UserStatusDeleteRepository
        val addressesService: AddressesService
        val receiveMethodAnalytics: ReceiveMethodAnalytics
        val userPropertyAnalytics: UserPropertyAnalytics
        val selectedAddressDataSource: SelectedAddressDataSource
    }

}
