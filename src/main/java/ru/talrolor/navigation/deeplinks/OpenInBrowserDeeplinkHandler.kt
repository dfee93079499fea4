package ru.talrolor.navigation.deeplinks

import android.net.Uri
import ru.talrolor.navigation.core.store.NavigationStateStore

class OpenInBrowserDeeplinkHandler(
    private val externalBrowserLauncher: ExternalBrowserLauncher,
    private val navigationStateStore: NavigationStateStore,
) {
    fun handle(uri: Uri) {
        externalBrowserLauncher.open(uri)
    }
}
