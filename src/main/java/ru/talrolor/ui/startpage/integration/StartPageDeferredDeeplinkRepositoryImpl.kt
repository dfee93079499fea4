/*
 * Discards every deferred address deeplink by clearing the queue held in
 * AddressDeeplinkQueueDataSource; the class adds no logic of its own.
 */
package ru.talrolor.ui.startpage.integration

import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.startpage.StartPageDeferredDeeplinkRepository
import javax.inject.Inject

internal class StartPageDeferredDeeplinkRepositoryImpl @Inject constructor(
    private val addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource,
) : StartPageDeferredDeeplinkRepository {

    override fun clearDeferredDeeplink() {
        addressDeeplinkQueueDataSource.clearQueue()
    }
}
