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
 * Builds the middleware set for the select-on-map screen from a single Dependencies bundle.
 */
class SelectOnMapMiddlewareSetCreator @Inject constructor(
    private val dependencies: Dependencies,
) {

    fun create(): Set<Middleware<SelectOnMapState, SelectOnMapAction, SelectOnMapEffect>> {
        // buildSet keeps insertion order, so the middlewares are iterated in the order of the add
        // calls below.
        return buildSet {
            dependencies.apply {
                // The location middleware is added only in the exp location flavor; other flavors
                // get a set without it.
                if (BuildConfig.FLAVOR_location == ProductFlavors.exp) {
                    add(
                        LocationMiddleware(
                            locationRepository = locationRepository,
                            onError = { baseError: BaseError?, error: Throwable?, message: String ->
                                when {
                                    // This overload takes the error first and the message second.
                                    baseError != null -> AppErrorDiagnosticsMapper.from(baseError, message)
                                    // This overload takes the message first and the Throwable
                                    // second.
                                    error != null -> AppErrorDiagnosticsMapper.from(message, error)
                                    else -> null
                                }
                            },
                        ),
                    )
                }
                add(SuggestMiddleware(suggestionsDataSource))
                add(ReverseGeocodingMiddleware(receiveMethodRepository, userAddressRepository))
                // Gets the most collaborators because it reads from the repositories and data
                // sources that the submit middlewares below write to.
                add(
                    LoadingDataMiddleware(
                        receiveMethodRepository,
                        userStatusDeleteRepository,
                        storesTypesDataSource,
                        userAddressRepository,
                        selectedAddressDataSource,
                        authStatusRepository,
                        selectOnMapDataSource,
                        togglesRepository,
                    ),
                )
                add(ValidSelectedAddressMiddleware(addressesService))

                add(SaveToSelectedMiddleware(selectedAddressDataSource))
                add(SubmitChoiceMiddleware(selectOnMapDataSource))
                add(SubmitUserChoiceMiddleware(userAddressRepository))
                // Store choice writes through both the stores legend and the selected-address
                // source.
                add(SubmitStoreChoiceMiddleware(storesTypesDataSource, selectedAddressDataSource))
                add(
                    CheckEditedAddressMiddleware(
                        addressesService,
                    ),
                )

                // Router and navigation controller come from the shared receive-method
                // dependencies, not from this bundle's own fields.
                add(
                    NavigationMiddleware(
                        receiveMethodDependencies.routerProvider,
                        receiveMethodDependencies.navigationController,
                        suggestionsDataSource,
                        storesTypesDataSource,
                        locationRepository,
                        receiveMethodAnalytics,
                        receiveMethodRepository,
                        selectOnMapDataSource,
                    ),
                )
                add(
                    AnalyticsMiddleware(
                        receiveMethodAnalytics,
                        receiveMethodRepository,
                        selectedAddressDataSource,
                        suggestionsDataSource,
                    ),
                )
                // Shares selectedAddressDataSource with loading, saving and analytics, so all of
                // them work against one source.
                add(UserPropertyMiddleware(userPropertyAnalytics, selectedAddressDataSource))
            }
        }
    }

    /**
     * Everything create() needs, passed as one object so new middlewares don't change the
     * constructor.
     */
    interface Dependencies {
        val receiveMethodDependencies: ReceiveMethodDependencies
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
