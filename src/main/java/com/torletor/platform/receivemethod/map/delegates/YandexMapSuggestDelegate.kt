/*
 * Fetches address suggestions for a typed query from one reusable online suggest session, limited
 * to the GEO type and placed relative to the user's location and the visible map rectangle.
 * loadAddresses calls onRequest and then suggest with a new listener. Response items are mapped to
 * AddressSuggestion and passed to onSuccess, while errors go to onError as YandexException. reset
 * clears the shared session.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.useraddress.data.AddressSuggestion
import com.torletor.platform.useraddress.data.LatLngRect
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestResponse
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.runtime.Error
import com.yandex.runtime.network.NetworkError

private const val HOUSE_TAG = "house"

internal class YandexMapSuggestDelegate(
    private val onRequest: (GeolocationProviderType) -> Unit,
    private val onSuccess: (List<AddressSuggestion>) -> Unit,
    private val onError: (GeolocationProviderType, YandexException) -> Unit
) {

    private val searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    /**
     * Created once per delegate and shared by every loadAddresses and reset call.
     */
    private val suggestSession = searchManager.createSuggestSession()

    private fun getSuggestListener() =
        object : SuggestSession.SuggestListener {
            override fun onResponse(suggests: SuggestResponse) {
                // Every item must carry title text, because the !! throws NullPointerException
                // otherwise; an item counts as a house when its tags contain HOUSE_TAG.
                val suggestions = suggests.items.map {
                    AddressSuggestion(
                        title = it.title.text!!,
                        subtitle = it.subtitle?.text,
                        distance = it.distance?.value,
                        uri = it.uri,
                        isHouse = HOUSE_TAG in it.tags
                    )
                }
                onSuccess(suggestions)
            }

            override fun onError(error: Error) {
                val errorType = when (error) {
                    is NetworkError -> YandexException.Network
                    else -> YandexException.Other
                }
                onError.invoke(GeolocationProviderType.Suggest, errorType)
            }
        }

    fun loadAddresses(
        query: String,
        currentUserLocation: LatLng,
        visibleRect: LatLngRect
    ) {
        // Limits suggestions to the GEO type and passes the user's location as the reference
        // point.
        val options = SuggestOptions(
            SuggestType.GEO.value,
            currentUserLocation.toYandexMapPoint(),
            false,
            false
        )
        onRequest(GeolocationProviderType.Suggest)
        // The visible rectangle becomes a bounding box that runs from its south-west corner to its
        // north-east corner.
        suggestSession.suggest(
            query,
            BoundingBox(
                visibleRect.southWest.toYandexMapPoint(),
                visibleRect.northEast.toYandexMapPoint()
            ),
            options,
            getSuggestListener()
        )
    }

    /**
     * Clears the state of the shared session, which later suggest calls keep using.
     */
    fun reset() {
        suggestSession.reset()
    }
}
