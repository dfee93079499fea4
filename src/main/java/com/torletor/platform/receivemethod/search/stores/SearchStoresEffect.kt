/*
 * Sealed set of events the search-stores model takes in: text edits, clearing or finishing input,
 * choosing a store, a finished search with its store list, back navigation and analytics events.
 */
package com.torletor.platform.receivemethod.search.stores

import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.UserStore

sealed class SearchStoresEffect {

    sealed class Text : SearchStoresEffect() {

        data class Changed(val text: String) : Text()

        /**
         * Sets the search text from a chosen City rather than from typed text.
         */
        data class ChangedByCity(val city: City) : Text()

        object Done : Text()

        object Cleared : Text()
    }

    data class SelectStore(val storeId: String) : SearchStoresEffect()

    data class SearchCompleted(val result: List<UserStore>) : SearchStoresEffect()

    sealed class Navigation : SearchStoresEffect() {

        data object Back : Navigation()
    }

    sealed class Analytics : SearchStoresEffect() {

        data object SearchStoreShown : Analytics()

        data class SearchStorePressed(val storeType: String) : Analytics()
    }
}
