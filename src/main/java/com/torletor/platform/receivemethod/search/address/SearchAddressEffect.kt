/*
 * Effects of the search-address flow, grouped in sealed classes so a when over them can be
 * exhaustive: suggestion-list loading, loading one picked suggestion's address, text changes, back
 * navigation and analytics.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.useraddress.data.AddressSuggestion

sealed class SearchAddressEffect {

    sealed class QuerySuggestions : SearchAddressEffect() {

        data class Loaded(val suggestions: List<AddressSuggestion>) : QuerySuggestions()

        /**
         * Both Error variants reuse SearchAddressState.Error rather than a separate error type.
         */
        data class Error(val error: SearchAddressState.Error) : QuerySuggestions()

        object StartLoading : QuerySuggestions()

    }

    sealed class QuerySuggestionAddress : SearchAddressEffect() {

        /**
         * Carries the suggestion whose address is being loaded.
         */
        data class StartLoading(val suggestion: AddressSuggestion) : QuerySuggestionAddress()

        data class Error(val error: SearchAddressState.Error) : QuerySuggestionAddress()

    }

    sealed class Text : SearchAddressEffect() {

        data class Changed(val text: String) : Text()

        object Cleared : Text()

        object Initialized : Text()

        object Done : Text()
    }

    sealed class Navigation : SearchAddressEffect() {

        data object Back : Navigation()
    }

    sealed class Analytics : SearchAddressEffect() {

        data object SearchAddressShown : Analytics()

        data object SearchAddressPressed : Analytics()
    }

}
