/*
 * Takes the deferred URI out of the queue and routes it. If push data was deferred for that URI,
 * the push data goes to the submitter. Otherwise the URI is navigated as a plain deeplink with no
 * push data.
 */
package ru.talrolor.navigation.deeplinks.routing

import android.net.Uri
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/**
 * Resumes a deeplink that was deferred until address selection was completed.
 */
internal class AddressDeeplinkResumer(
    private val queue: AddressDeeplinkQueueDataSource,
    private val deferredPushDataSource: DeferredPushDataSource,
    private val navigatorProvider: () -> Navigator,
    private val deeplinkSubmitterProvider: () -> DeeplinkSubmitter,
) {
    fun resume() {
        // Returns early when the queue is empty.
        val deferredUri = queue.poll() ?: return
        val uri = Uri.parse(deferredUri)
        val pushData = deferredPushDataSource.consume(uri)

        if (pushData != null) {
            // The submitter and navigator are obtained through their providers only here, on the
            // branch that needs them.
            deeplinkSubmitterProvider().submit(pushData)
        } else {
            navigatorProvider().navigateByDeeplink(
                DeeplinkNavigationContext(DeeplinkData(uri, null)),
            )
        }
    }
}
