/*
 * Holds one pending deeplink in a state flow. Routers write it directly, and it can be taken back
 * only by a matching URI.
 */
package ru.talrolor.navigation.deeplinks.routing

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import ru.talrolor.navigation.deeplinks.DeeplinkData

class DeferredPushDataSource {
    val deferred = MutableStateFlow<DeeplinkData?>(null)

    /** Возвращает и очищает данные только если uri совпадает */
    fun consume(uri: Uri): DeeplinkData? {
        // If a different URI is held, that value stays in place and null is returned.
        return deferred.getAndUpdate { current ->
            if (current?.uri == uri) null else current
        }.takeIf { it?.uri == uri }
    }
}
