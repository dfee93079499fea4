/*
 * Keeps the deprecated toggle ids in an in-memory cache and in the table behind GrowthBookDao, and
 * pushes each list to DeprecatedIdsSink. The constructor loads the stored ids once and blocks the
 * calling thread. read serves only the cache, while write updates the cache, then the table, then
 * the sink.
 */
package ru.talrolor.config.growthbook

import com.lansatec.database.dao.GrowthBookDao
import com.lansatec.database.entity.growthbook.DeprecatedToggle
import com.torletor.kmp.toggle.session.DeprecatedIdsStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Suppress("BlockingMethod")
class RoomDeprecatedIdsStore(
    private val dao: GrowthBookDao,
    private val deprecatedIdsSink: DeprecatedIdsSink,
) : DeprecatedIdsStore {
    private val cache = AtomicReference<List<String>?>(null)

    init {
        runBlocking(Dispatchers.IO) {
            val ids = dao.getDeprecatedToggleIdsSync()
            // An empty table leaves the cache null, so read returns an empty list and the sink is
            // not called.
            cache.set(if (ids.isEmpty()) null else ids)
            if (ids.isNotEmpty()) {
                deprecatedIdsSink.replaceDeprecatedIds(ids.toSet())
            }
        }
    }

    override fun read(): List<String> = cache.get().orEmpty()

    override fun write(ids: List<String>) {
        cache.set(ids)
        runBlocking(Dispatchers.IO) {
            // The table is cleared before saving, so it ends up holding exactly ids; an empty list
            // only clears it.
            dao.clearDeprecatedTogglesSync()
            if (ids.isNotEmpty()) {
                dao.saveDeprecatedToggles(ids.map { DeprecatedToggle(it) })
            }
        }
        deprecatedIdsSink.replaceDeprecatedIds(ids.toSet())
    }
}
