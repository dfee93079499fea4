package ru.talrolor.navigation.deeplinks

import android.net.Uri
import ru.talrolor.navigation.core.store.NavigationStateStore

/**
 * Handles links that leave the app: the browser opens and the app's navigation state stays as it is.
 */
class OpenInBrowserDeeplinkHandler(
    private val externalBrowserLauncher: ExternalBrowserLauncher,
    private val navigationStateStore: NavigationStateStore,
) {
    fun handle(uri: Uri) {
        externalBrowserLauncher.open(uri)
    }
}
