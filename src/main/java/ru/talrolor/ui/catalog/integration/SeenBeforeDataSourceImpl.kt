/*
 * Keeps seen ids as one JSON string array through DataStoreApi, stored oldest first. Saving reads
 * the list, moves the id to the end and keeps only the newest 100. Both reads reverse the stored
 * order, so callers get the most recent id first.
 */
package ru.talrolor.ui.catalog.integration

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource
import com.torletor.platform.preferences.DataStoreApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SeenBeforeDataSourceImpl(
    private val dataStoreApi: DataStoreApi,
    private val dispatchers: AppDispatchers
) : SeenBeforeDataSource {

    private val json = Json { ignoreUnknownKeys = true }

    private val maxIdsCount = 100
    /**
     * Takes one snapshot of the stored string on the io dispatcher, then decodes it into
     * newest-first order.
     */
    private suspend fun getSeenBeforeIds(): List<String> {
        val ids =
            withContext(dispatchers.io) {
                dataStoreApi.seenBeforeIdsFlow().first()
            }
        return json.decodeFromString(ListSerializer(String.serializer()), ids)
            .reversed()
    }

    override suspend fun saveSeenBeforeId(id: String) {
        // Reversing again restores oldest-first order. Removing and then adding keeps each id
        // once, at the end: saving a into [a,b,c] gives [b,c,a].
        val allSeenBefore = getSeenBeforeIds().reversed().toMutableList()
        allSeenBefore.remove(id)
        allSeenBefore.add(id)
        val resultSeenBefore = allSeenBefore.takeLast(maxIdsCount)

        val resultIds = json.encodeToString(
            ListSerializer(String.serializer()),
            resultSeenBefore
        )

        dataStoreApi.saveSeenBeforeIds(resultIds)
    }

    /**
     * Decodes again on every stored change; transformLatest drops a decode still in progress when
     * a newer value arrives.
     */
    override fun seenBeforeIdsFlow(): Flow<List<String>> {
        return dataStoreApi.seenBeforeIdsFlow().transformLatest { value ->
            emit(
                json.decodeFromString(ListSerializer(String.serializer()), value)
                    .reversed()
            )
        }
    }
}
