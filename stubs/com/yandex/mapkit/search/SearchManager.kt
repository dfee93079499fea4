// Stand-in for Yandex MapKit search, which no registry serves: with no search service reachable, every search and suggest answers with a network error.
package com.yandex.mapkit.search

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.network.NetworkError

class SearchManager internal constructor(val searchManagerType: SearchManagerType) {
    fun submit(point: Point, zoom: Int, searchOptions: SearchOptions, searchListener: Session.SearchListener): Session =
        Session().also { searchListener.onSearchError(object : NetworkError {}) }

    fun resolveURI(uri: String, searchOptions: SearchOptions, searchListener: Session.SearchListener): Session =
        Session().also { searchListener.onSearchError(object : NetworkError {}) }

    fun createSuggestSession(): SuggestSession = SuggestSession()
}

class Session internal constructor() {
    var isCancelled: Boolean = false
        private set

    fun cancel() {
        isCancelled = true
    }

    interface SearchListener {
        fun onSearchResponse(response: Response)
        fun onSearchError(error: com.yandex.runtime.Error)
    }
}

class SuggestSession internal constructor() {
    var lastQuery: String? = null
        private set

    fun suggest(text: String, window: BoundingBox, suggestOptions: SuggestOptions, suggestListener: SuggestListener) {
        lastQuery = text
        suggestListener.onError(object : NetworkError {})
    }

    fun reset() {
        lastQuery = null
    }

    interface SuggestListener {
        fun onResponse(suggests: SuggestResponse)
        fun onError(error: com.yandex.runtime.Error)
    }
}
