// Stand-in for Yandex MapKit search, which no registry serves: search and suggest options and answers.
package com.yandex.mapkit.search

import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.Point

class SearchOptions {
    var userPosition: Point? = null
        private set

    fun setUserPosition(userPosition: Point?): SearchOptions = apply { this.userPosition = userPosition }
}

class Response(val collection: GeoObjectCollection)

class ToponymObjectMetadata(val address: Address)

class Address(val components: List<Component>) {
    class Component(val name: String, val kinds: List<Kind>) {
        enum class Kind { LOCALITY, DISTRICT, STREET, HOUSE, ENTRANCE }
    }
}

enum class SuggestType(val value: Int) { GEO(1) }

class SuggestOptions(
    val suggestTypes: Int,
    val userPosition: Point?,
    val suggestWords: Boolean,
    val strictBounds: Boolean
)

class SuggestResponse(val items: List<SuggestItem>)

class SuggestItem(
    val title: SpannableString,
    val subtitle: SpannableString?,
    val distance: LocalizedValue?,
    val uri: String?,
    val tags: List<String>
)

class SpannableString(val text: String?)

class LocalizedValue(val value: Double, val text: String)
