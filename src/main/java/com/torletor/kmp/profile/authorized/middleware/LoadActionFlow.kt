/*
 * Filters an untyped action flow down to its Preferences.Load values.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Preferences.Load
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LoadActionFlow(
    private val upstream: Flow<Any?>
) : Flow<Load> by flow<Load>({
    upstream.collect {
        // Nulls and values of other types are dropped, and the order is kept.
        if (it is Load) emit(it)
    }
})
