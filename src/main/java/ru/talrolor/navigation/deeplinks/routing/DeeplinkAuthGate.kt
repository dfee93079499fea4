/*
 * Decides whether a deeplink may open now. For an unauthorized user it queues the URI and returns
 * a command that opens phone entry.
 */
package ru.talrolor.navigation.deeplinks.routing

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.preferences.PreferencesApi

class DeeplinkAuthGate(
    private val preferencesApi: PreferencesApi,
    private val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource
) {

    suspend fun requireAuthOrNull(deeplinkUri: String): AuthCommand.OpenEnterPhone? {
        return if (preferencesApi.getIsAuthorized()) {
            null
        } else {
            // The URI is queued as a string before the command is returned. A null result tells
            // the caller that no auth step is needed.
            authDeeplinkQueueDataSource.defer(deeplinkUri)
            AuthCommand.OpenEnterPhone(EnterPhoneSource.DEEP_LINK)
        }
    }
}
