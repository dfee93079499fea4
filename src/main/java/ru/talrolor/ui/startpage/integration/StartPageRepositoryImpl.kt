/*
 * Exposes the user's in-shop mode from DataStoreApi in two ways, a fresh suspend read and an
 * eagerly collected cached value, and writes it through the two button methods.
 */
package ru.talrolor.ui.startpage.integration

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.preferences.DataStoreApi
import com.torletor.platform.startpage.StartPageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

internal class StartPageRepositoryImpl @Inject constructor(
    private val dispatchers: AppDispatchers,
    scope: CoroutineScope,
    private val dataStoreApi: DataStoreApi,
) : StartPageRepository {

    /**
     * Collection starts when the object is built and stays active in the injected scope; until the
     * first emission arrives, the cached value is false.
     */
    private val isInShopState = dataStoreApi.isInShopModeFlow()
        .stateIn(scope, SharingStarted.Eagerly, false)

    override suspend fun inShopModeNow(): Boolean {
        return withContext(dispatchers.io) {
            dataStoreApi.isInShopModeFlow().first()
        }
    }

    override fun isInShopModeNowCached(): Boolean = isInShopState.value

    override suspend fun clickedIAmInShopButton() {
        dataStoreApi.setInShopMode(true)
    }

    override suspend fun clearStateIAmInShopButton() {
        dataStoreApi.setInShopMode(false)
    }
}
