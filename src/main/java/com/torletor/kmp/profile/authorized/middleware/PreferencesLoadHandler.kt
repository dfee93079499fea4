/*
 * Builds a handler, shaped for transformLatest, that ignores the Load's contents and requests the
 * user's preferences once. It emits Shown and then the PreferencesShown analytics effect only when
 * some preferences come back.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Analytics.PreferencesShown
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Preferences.Load
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Preferences.Shown
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun PreferencesLoadHandler(
    client: UserClient,
): suspend FlowCollector<Any?>.(Load) -> Unit = { _: Load ->
    emitAll(
        flow<Any?> {
            val response = client.getUserPreferences()
            val data = response.data
            // Null data or an empty preferences list ends the flow without emitting anything.
            if (data == null || data.preferences.isEmpty()) return@flow
            emit(Shown)
            emit(PreferencesShown)
        }
    )
}
