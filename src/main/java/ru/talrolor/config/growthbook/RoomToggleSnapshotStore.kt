/*
 * Persists the toggle snapshot in the GrowthBookFeature table and mirrors it in an in-memory
 * cache. The constructor blocks on the IO dispatcher to load all rows once and rebuild the
 * snapshot. read then serves only the cache, while write replaces the cache first and then
 * rewrites the whole table.
 */
package ru.talrolor.config.growthbook

import com.lansatec.database.dao.GrowthBookDao
import com.lansatec.database.entity.growthbook.GrowthBookFeature
import com.torletor.kmp.toggle.ExperimentInfo
import com.torletor.kmp.toggle.ToggleData
import com.torletor.kmp.toggle.ToggleSnapshot
import com.torletor.kmp.toggle.session.ToggleSnapshotStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Suppress("BlockingMethod")
class RoomToggleSnapshotStore(
    private val dao: GrowthBookDao,
) : ToggleSnapshotStore {
    private val cache = AtomicReference<ToggleSnapshot?>(null)

    init {
        // Rows are keyed by featureKey through associate, so if two rows share a key the last one
        // wins. Only the source string "experiment" restores experiment info; "force" or any other
        // value gives none.
        val rows = runBlocking(Dispatchers.IO) { dao.getGrowthBookFeaturesSync() }
        cache.set(
            if (rows.isEmpty()) null
            else ToggleSnapshot(
                rows.associate { row ->
                    row.featureKey to ToggleData(
                        value = row.featureValue ?: "",
                        experiment = if (row.source == "experiment") {
                            // Only the name is stored, so it doubles as the experiment key and
                            // variantId is always lost on reload. A null stored value becomes
                            // "".
                            ExperimentInfo(
                                name = row.experimentName,
                                key = row.experimentName ?: "",
                                variantKey = row.experimentResult,
                                variantId = null,
                            )
                        } else null,
                    )
                }
            )
        )
    }

    /**
     * An empty table yields a fresh empty snapshot on every read.
     */
    override fun read(): ToggleSnapshot = cache.get() ?: ToggleSnapshot(emptyMap())

    override fun write(snapshot: ToggleSnapshot) {
        // The cache is replaced before the blocking database write, so read returns the new
        // snapshot at once.
        cache.set(snapshot)
        runBlocking(Dispatchers.IO) {
            dao.clearGrowthBookFeaturesSync()
            if (snapshot.toggles.isNotEmpty()) {
                // A toggle with experiment name "exp1", key "k" and variantKey "b" is saved as
                // source "experiment" with name "exp1" and result "b". The key "k" is not stored.
                val rows = snapshot.toggles.map { (id, data) ->
                    GrowthBookFeature(
                        featureKey = id,
                        featureValue = data.value,
                        source = if (data.experiment != null) "experiment" else "force",
                        experimentName = data.experiment?.name,
                        experimentResult = data.experiment?.variantKey,
                    )
                }
                dao.saveGrowthBookFeatures(rows)
            }
        }
    }
}
