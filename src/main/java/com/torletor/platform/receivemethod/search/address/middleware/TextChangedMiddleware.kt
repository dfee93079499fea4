/*
 * Turns text effects into requests to load suggestions: Initialized, Cleared and Done effects pass
 * through at once, while Changed effects are debounced first. Each effect that gets through
 * becomes StartLoading only if the first state read from states at that moment has a long enough
 * requestText.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Milliseconds a Changed effect must stay unreplaced; typing "a", "ab", "abc" within a second
 * yields one Changed effect.
 */
private const val QUERY_DEBOUNCE_DELAY = 1000L

// Suggestions are only requested once the query has at least this many characters
private const val REQUEST_TEXT_LENGTH_MIN = 3

@Suppress("FunctionName")
internal class TextChangedMiddleware :
    (
        Flow<SearchAddressEffect>,
        Flow<SearchAddressState>
    ) -> Flow<SearchAddressEffect> {

    override fun invoke(actions: Flow<SearchAddressEffect>, states: Flow<SearchAddressState>): Flow<SearchAddressEffect> {
        // Only Changed is debounced, so the other three effects are never delayed or dropped by a
        // newer Changed. With requestText "ab" (length 2) the filter below drops the effect, and
        // with "abc" (length 3) it passes.
        return merge(
            actions.filterIsInstance<SearchAddressEffect.Text.Initialized>(),
            actions.filterIsInstance<SearchAddressEffect.Text.Changed>()
                .debounce(QUERY_DEBOUNCE_DELAY),
            actions.filterIsInstance<SearchAddressEffect.Text.Cleared>(),
            actions.filterIsInstance<SearchAddressEffect.Text.Done>(),
        )
            .filter { states.first().requestText.length >= REQUEST_TEXT_LENGTH_MIN }
            .map { SearchAddressEffect.QuerySuggestions.StartLoading }
    }
}
