/*
 * Loads the user's addresses whenever a StartUserAddresses effect arrives, and emits a Success or
 * Error load effect. A network success is saved to the saved-address source. A network error is
 * logged and the service's cached addresses are used instead. If there are no addresses and no
 * selected pickup point, the map picker opens on the main dispatcher before the result is emitted.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SearchUserAddressesMiddleware constructor(
  private val dispatchers: AppDispatchers,
  private val savedAddressDataSource: SavedAddressDataSource,
  private val addressesService: AddressesService,
  private val router: Router,
  private val logger: LentaLogger,
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {
  override fun invoke(
    effects: Flow<MyAddressesEffect>,
    events: Flow<MyAddressesState>,
  ): Flow<MyAddressesEffect> = effects
    .filterIsInstance<MyAddressesEffect.LoadAddresses.StartUserAddresses>()
    .flatMapLatest { loadUserAddresses() }
    .flowOn(dispatchers.default)

  private fun loadUserAddresses(): Flow<MyAddressesEffect> = flow {
    try {
      val userAddresses = when (val result = addressesService.searchUserAddresses()) {
        is NetworkResult.Success -> {
          val data = result.data
          savedAddressDataSource.saveAddresses(data)
          data
        }
        is NetworkResult.Error -> {
          logger.logError(responseError = result.error)
          // A failed request falls back to the cached list, so an error still yields Success as
          // long as nothing throws.
          addressesService.cachedReceivingAddresses
        }
      }
      // Without any saved address or selected pickup point, send the user to pick one on the map
      if (userAddresses.isEmpty() && addressesService.cachedSelectedPickupAddress == null) {
        // Navigation is switched to the main dispatcher because the flow runs on the default one.
        withContext(dispatchers.main) {
          router.navigate(
            command = ReceiveMethodCommand.OpenSelectOnMap(
              source = SelectOnMapShownSource.LOGIN,
            )
          )
        }
      }
      // An empty list is still emitted as Success after the map picker has opened.
      emit(MyAddressesEffect.LoadAddresses.Success(userAddresses.toPersistentList()))
    } catch (error: Throwable) {
      // A failure while saving, reading or navigating is reported here as an Error effect instead
      // of ending the flow.
      emit(MyAddressesEffect.LoadAddresses.Error(error))
    }
  }

}
