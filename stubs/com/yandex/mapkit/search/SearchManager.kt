// Stand-in for Yandex MapKit search, which no registry serves: finds the buildings the gateway stand-in holds (GatewayBuildings): suggestions whose address holds each word typed, the building a suggestion's URI names, and the building nearest a point; each answer comes on the main thread, unless its session was cancelled.
package com.yandex.mapkit.search

import android.os.Handler
import android.os.Looper
import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.TypeDictionary
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import gateway.server.GatewayBuilding
import gateway.server.GatewayBuildings
import gateway.server.metresBetween

private const val URI_PREFIX = "ymapsbm1://geo?text="

private const val NEAREST_METRES = 100.0

private val mainHandler = Handler(Looper.getMainLooper())

private val GatewayBuilding.point get() = Point(latitude, longitude)

private val GatewayBuilding.text get() = "$town, $street, $house"

private fun Point.metresTo(other: Point): Double = metresBetween(latitude, longitude, other.latitude, other.longitude)

private fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

private fun GatewayBuilding.toResponse() = Response(
    GeoObjectCollection(
        listOf(
            GeoObjectCollection.Item(
                GeoObject(
                    listOf(Geometry.fromPoint(point)),
                    TypeDictionary(
                        listOf(
                            ToponymObjectMetadata(
                                Address(
                                    listOf(
                                        Address.Component(town, listOf(Address.Component.Kind.LOCALITY)),
                                        Address.Component(street, listOf(Address.Component.Kind.STREET)),
                                        Address.Component(house, listOf(Address.Component.Kind.HOUSE)),
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )
    )
)

class SearchManager internal constructor() {
    fun submit(point: Point, zoom: Int, searchOptions: SearchOptions, searchListener: Session.SearchListener): Session {
        val found = GatewayBuildings.all.minByOrNull { it.point.metresTo(point) }?.takeIf { it.point.metresTo(point) <= NEAREST_METRES }
        return Session().answer { searchListener.onSearchResponse(found?.toResponse() ?: Response(GeoObjectCollection(emptyList()))) }
    }

    fun resolveURI(uri: String, searchOptions: SearchOptions, searchListener: Session.SearchListener): Session {
        val found = GatewayBuildings.all.firstOrNull { URI_PREFIX + it.text == uri }
        return Session().answer { searchListener.onSearchResponse(found?.toResponse() ?: Response(GeoObjectCollection(emptyList()))) }
    }

    fun createSuggestSession(): SuggestSession = SuggestSession()
}

class Session internal constructor() {
    private var isCancelled: Boolean = false

    fun cancel() {
        isCancelled = true
    }

    internal fun answer(listener: () -> Unit): Session = apply {
        mainHandler.post { if (!isCancelled) listener() }
    }

    interface SearchListener {
        fun onSearchResponse(response: Response)
        fun onSearchError(error: com.yandex.runtime.Error)
    }
}

class SuggestSession internal constructor() {
    private var lastQuery: String? = null

    fun suggest(text: String, window: BoundingBox, suggestOptions: SuggestOptions, suggestListener: SuggestListener) {
        lastQuery = text
        val typed = words(text)
        val items = GatewayBuildings.all
            .filter { building -> words(building.text).let { own -> typed.all { word -> own.any { it.startsWith(word) } } } }
            .map { building ->
                val metres = suggestOptions.userPosition?.metresTo(building.point)
                SuggestItem(
                    title = SpannableString("${building.street}, ${building.house}"),
                    subtitle = SpannableString(building.town),
                    distance = metres?.let { LocalizedValue(it, "${it.toInt()} m") },
                    uri = URI_PREFIX + building.text,
                    tags = listOf("house")
                )
            }
        mainHandler.post { if (lastQuery == text) suggestListener.onResponse(SuggestResponse(items)) }
    }

    fun reset() {
        lastQuery = null
    }

    interface SuggestListener {
        fun onResponse(suggests: SuggestResponse)
        fun onError(error: com.yandex.runtime.Error)
    }
}
