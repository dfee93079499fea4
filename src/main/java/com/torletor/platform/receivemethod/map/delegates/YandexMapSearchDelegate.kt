/*
 * Turns either the map camera's centre or a suggestion URI into a UserAddress by querying an
 * online MapKit search manager. Each request first calls onRequest with its provider type, then
 * stores the returned session so cancel can stop it. The listener later calls either onSuccess
 * with the parsed address or onError with a YandexError mapped from the runtime error. Only the
 * first object in a response is read.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.lansatec.core.error.errors.YandexError
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.search.Address
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.ToponymObjectMetadata
import com.yandex.runtime.Error
import com.yandex.runtime.network.NetworkError

internal class YandexMapSearchDelegate(
    private val onRequest: (GeolocationProviderType) -> Unit,
    private val onSuccess: (UserAddress) -> Unit,
    private val onError: (GeolocationProviderType, YandexError) -> Unit
) {

    private val searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    /**
     * Holds only the latest session, because each getAddress call overwrites it, so cancel reaches
     * only the most recent request.
     */
    private var session: Session? = null

    fun cancel() {
        session?.cancel()
    }

    fun getAddress(mapView: MapView, currentUserLocation: LatLng?) {
        val target = mapView.map.cameraPosition.target
        // The zoom is truncated before it is passed to submit, so a camera zoom of 15.7 is sent as
        // 15.
        val zoomLevel = mapView.map.cameraPosition.zoom.toInt()
        // When no current location is known, the user position in the options is set to null.
        val options = SearchOptions().apply { setUserPosition(currentUserLocation?.toYandexMapPoint()) }
        val geolocateType = GeolocationProviderType.Geolocate
        onRequest(geolocateType)
        session = searchManager.submit(target, zoomLevel, options, getSearchListener(geolocateType))
    }

    fun getAddress(uri: String) {
        val addressFromSuggest = GeolocationProviderType.AddressFromSuggest
        onRequest(addressFromSuggest)
        session = searchManager.resolveURI(uri, SearchOptions(), getSearchListener(addressFromSuggest))
    }

    private fun getSearchListener(geolocationSubtype: GeolocationProviderType): Session.SearchListener =
        object : Session.SearchListener {
            override fun onSearchResponse(response: Response) {
                // Starts from an empty UserAddress, so a response with no results or no toponym
                // metadata still reaches onSuccess with default fields.
                var address = UserAddress()
                response.collection.children.firstOrNull()?.also { firstObject ->

                    firstObject.obj?.also {
                        // Only the first geometry is used; if that geometry has no point, latLng
                        // is set to null.
                        it.geometry.firstOrNull()?.also { geometry ->
                            address = address.copy(
                                latLng = geometry.point?.toLatLng()
                            )
                        }
                    }

                    firstObject.obj
                        ?.metadataContainer
                        ?.getItem(ToponymObjectMetadata::class.java)
                        ?.also { data ->
                            data.address.components.forEach { component ->
                                val newData = component.name
                                // Each component is classified by its first kind only, and a later
                                // component of the same kind overwrites an earlier one, so two
                                // STREET components leave the second name in streetTitle.
                                when (component.kinds.firstOrNull()) {
                                    Address.Component.Kind.LOCALITY ->
                                        address = address.copy(townTitle = newData)
                                    Address.Component.Kind.DISTRICT ->
                                        address = address.copy(district = newData)
                                    Address.Component.Kind.STREET ->
                                        address = address.copy(streetTitle = newData)
                                    Address.Component.Kind.HOUSE ->
                                        address = address.copy(houseNumber = newData)
                                    Address.Component.Kind.ENTRANCE ->
                                        address = address.copy(entrance = newData)
                                    else -> Unit
                                }
                            }
                        }
                }
                // Called on every response, even when nothing was parsed.
                onSuccess(address)
            }

            override fun onSearchError(error: Error) {
                // Only NetworkError becomes Network and every other error becomes Other; the
                // provider type tells the caller which of the two request kinds failed.
                val errorType = when (error) {
                    is NetworkError -> YandexError.Network
                    else -> YandexError.Other
                }
                onError(geolocationSubtype, errorType)
            }
        }
}
