// Stand-in for Yandex MapKit search, which no registry serves: hands out the search manager.
package com.yandex.mapkit.search

enum class SearchManagerType { ONLINE }

object SearchFactory {
    fun getInstance(): SearchFactory = this

    fun createSearchManager(searchManagerType: SearchManagerType): SearchManager = SearchManager()
}
