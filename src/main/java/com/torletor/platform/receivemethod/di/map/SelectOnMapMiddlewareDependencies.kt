/*
 * Bundles every collaborator that the select-on-map middleware set needs into one
 * constructor-built value that satisfies SelectOnMapMiddlewareSetCreator.Dependencies. A caller
 * builds it once and hands it to the creator's constructor. The side-effects flow it carries is
 * one shared instance, so every holder of this object emits into and collects from the same flow.
 * Callers therefore meet on it without needing a separate binding.
 */
package com.torletor.platform.receivemethod.di.map

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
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
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every parameter except savedAddressDataSource overrides an interface property. Dependencies does
 * not declare savedAddressDataSource, so code typed against the interface cannot reach it and must
 * hold this concrete class. As plain vals, all references stay fixed after construction.
 */
class SelectOnMapMiddlewareDependencies(
    override val receiveMethodDependencies: ReceiveMethodDependencies,
    override val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>,
    override val authStatusRepository: AuthStatusRepository,
    override val locationRepository: LocationRepository,
    val savedAddressDataSource: SavedAddressDataSource,
    override val receiveMethodRepository: ReceiveMethodRepository,
    override val userAddressRepository: UserAddressRepository,
    override val storesTypesDataSource: StoresLegendDataSource,
    override val selectOnMapDataSource: SelectOnMapDataSource,
    override val suggestionsDataSource: SuggestionsDataSource,
    override val togglesRepository: TogglesRepository,
    override val userStatusDeleteRepository: UserStatusDeleteRepository,
    override val addressesService: AddressesService,
    override val receiveMethodAnalytics: ReceiveMethodAnalytics,
    override val userPropertyAnalytics: UserPropertyAnalytics,
    override val selectedAddressDataSource: SelectedAddressDataSource,
) : SelectOnMapMiddlewareSetCreator.Dependencies
