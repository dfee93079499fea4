/*
 * Keeps an in-memory list of stores chosen during the session, reports product stock for a store,
 * and finds the known store nearest a map point. addNewStore fills the shared stores list and
 * sends the delivery mode onward, and getStoreByLocation searches only that list. A store is
 * therefore found by location only after it has been added. The stock lookup runs the catalog
 * request on the IO dispatcher and returns the stock count.
 */
package ru.talrolor.ui.receivemethod.integration

import android.location.Location

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.netclient.extensions.mapThrowing
import com.torletor.platform.netclient.mappers.DefaultServerToPlatformErrorMapper
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource
import com.torletor.platform.receivemethod.entity.CheckAddressWrapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.useraddress.data.UserStore

import kotlinx.coroutines.withContext

import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.ApiOptions

class SelectOnMapDataSourceImpl(
    private val logger: LentaLogger,
    private val catalogItemApi: CatalogApi,
    private val dispatchers: AppDispatchers,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val addressesService: AddressesService
    ) : SelectOnMapDataSource {

    /**
     * Only addNewStore adds to this list, and nothing here clears it. Duplicate stores are kept.
     */
    private val stores = mutableListOf<UserStore>()
    private val errorMapping = DefaultServerToPlatformErrorMapper()

    override suspend fun addNewStore(store: UserStore, type: DeliveryType) {
        // The store is added before the remote calls, so it stays in the list even if those calls
        // fail.
        stores.add(store)
        try {
            // A non-numeric store id becomes a null id in the delivery mode data.
            val deliveryModeData = DeliveryModeData(
                type,
                store.id.toIntOrNull()
            )
            actionPreviewUTMRepository.updateDeliveryModeResult(
                UserUtmData.Store(store.alias, store.type, true, store.address)
            )
            addressesService.setDeliveryMode(deliveryModeData)
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    override suspend fun getSkuStockByStore(
        goodsId: Int,
        storeAlias: Int
    ): Long = withContext(dispatchers.io) {
        // networkCall runs the request under the name "catalogItemsStock", takes the stock field
        // from the response and logs through logger.
        val result = networkCall(
            {
                // Both Int arguments are widened to Long for the API.
                catalogItemApi.catalogItemsStock(
                    goodsId.toLong(),
                    storeAlias.toLong(),
                    null,
                    ApiOptions("SE")
                )
            },
            "catalogItemsStock",
            { it.stock },
            logger
        )
        // The result becomes the stock value, with errorMapping passed for the failure case.
        result.mapThrowing(
            errorMapping,
            { stock, _ -> stock }
        )
    }

    override fun getStoreByLocation(lng: LatLng): CheckAddressWrapper {
        var closestStore: UserStore? = null
        var minDistance = Float.MAX_VALUE

        // Linear scan that keeps the smallest distance in meters from the requested point to each
        // known store.
        Location("").apply {
            latitude = lng.latitude
            longitude = lng.longitude
            for (store in stores) {
                val storeLocation = Location(store.alias)
                storeLocation.latitude = store.lat
                storeLocation.longitude = store.long
                val distance = this.distanceTo(storeLocation)
                // The comparison is strict, so on a tie the earlier-added store wins. With stores
                // at 500 m and 500 m, the first one is kept.
                if (minDistance > distance) {
                    closestStore = store
                    minDistance = distance
                }
            }
        }

        // With no known stores, an empty store placed at the requested point is returned
        val store = closestStore ?: UserStore(
            "", "", "", "", "", false, false, null, null, false,
            lng.latitude, lng.longitude, false, storeOpen = "", storeClose = "", pickupEnable = false,
            offlineEnable = false, isSelected = false, regionId = null
        )

        // Null opening and closing times are passed on as empty strings.
        return CheckAddressWrapper(
            store.id,
            store.name,
            store.address,
            store.cityKey,
            store.cityName,
            store.type,
            store.lat,
            store.long,
            store.opensAt ?: "",
            store.closesAt ?: "",
            store.isDefaultStore,
            store.isEcomAvailable,
            is24hStore = store.is24hStore,
            hasPetShop = store.hasPetShop,
            storeTimeZoneOffset = store.localTimeZoneOffset
        )

    }
}
