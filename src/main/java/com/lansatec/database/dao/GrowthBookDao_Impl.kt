/*
 * Keeps feature rows and deprecated toggle ids in two Room tables, writing them through insert
 * adapters or DELETE statements and reading them back as lists. Each write runs as a blocking,
 * non-read-only call inside its own transaction. Each read prepares a SELECT, steps through the
 * rows, maps columns into values and closes the statement in a finally block. The feature rows can
 * be read as a Flow that reruns when the GrowthBookFeature table changes, or as a one-shot
 * blocking list. The toggle ids can be read by a suspending or a blocking call. The only state
 * held is the database handle and the two adapters.
 */
package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.growthbook.DeprecatedToggle
import com.lansatec.database.entity.growthbook.GrowthBookFeature
import kotlinx.coroutines.flow.Flow

internal class GrowthBookDao_Impl(db: RoomDatabase) : GrowthBookDao {

    private val __db: RoomDatabase = db

    /**
     * Binds one feature per row: indexes 1 to 5 follow the column order in the query, and each
     * null optional field is bound as SQL NULL rather than as text.
     */
    private val __insertAdapterOfGrowthBookFeature = object : EntityInsertAdapter<GrowthBookFeature>() {
        // Because of OR REPLACE, a row that clashes with an existing row on a unique or primary
        // key constraint replaces it instead of failing, so saving the same row twice keeps only
        // the latest values.
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `GrowthBookFeature` (`feature_key`,`feature_value`,`source`,`experiment_name`,`experiment_result`) VALUES (?,?,?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: GrowthBookFeature) {
            // The key is non-null on the entity, so it is bound without a null check.
            statement.bindText(1, entity.featureKey)
            val _tmpFeatureValue: String? = entity.featureValue
            if (_tmpFeatureValue == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpFeatureValue)
            }
            val _tmpSource: String? = entity.source
            if (_tmpSource == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSource)
            }
            val _tmpExperimentName: String? = entity.experimentName
            if (_tmpExperimentName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpExperimentName)
            }
            val _tmpExperimentResult: String? = entity.experimentResult
            if (_tmpExperimentResult == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpExperimentResult)
            }
        }
    }

    /**
     * A toggle id that clashes with a stored row replaces that row on conflict rather than raising
     * an error.
     */
    private val __insertAdapterOfDeprecatedToggle = object : EntityInsertAdapter<DeprecatedToggle>() {
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DeprecatedToggle` (`toggle_id`) VALUES (?)"

        public override fun bind(statement: SQLiteStatement, entity: DeprecatedToggle) {
            statement.bindText(1, entity.toggleId)
        }
    }

    /**
     * Runs as a writable transaction, so the whole list is inserted or, if an insert throws, none
     * of it is. An empty list writes nothing, and the calling thread blocks until the commit.
     */
    override fun saveDeprecatedToggles(list: List<DeprecatedToggle>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDeprecatedToggle.insert(_connection, list)
        }
    }

    override fun saveGrowthBookFeatures(list: List<GrowthBookFeature>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfGrowthBookFeature.insert(_connection, list)
        }
    }

    /**
     * Watches the GrowthBookFeature table and reruns the query after each change to it, emitting a
     * new list each time. An empty table gives an empty list.
     */
    override fun getGrowthBookFeatures(): Flow<List<GrowthBookFeature>> {
        val _sql: String = "SELECT * FROM GrowthBookFeature"
        return createFlow(__db, false, arrayOf("GrowthBookFeature")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once before the row loop. A column
                // missing from the result throws here, before any row is read.
                val _columnIndexOfFeatureKey: Int = getColumnIndexOrThrow(_stmt, "feature_key")
                val _columnIndexOfFeatureValue: Int = getColumnIndexOrThrow(_stmt, "feature_value")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfExperimentName: Int = getColumnIndexOrThrow(_stmt, "experiment_name")
                val _columnIndexOfExperimentResult: Int = getColumnIndexOrThrow(_stmt, "experiment_result")
                val _result: MutableList<GrowthBookFeature> = mutableListOf()
                while (_stmt.step()) {
                    val _item: GrowthBookFeature
                    val _tmpFeatureKey: String
                    // Read without an isNull check because the entity's key is non-null.
                    _tmpFeatureKey = _stmt.getText(_columnIndexOfFeatureKey)
                    val _tmpFeatureValue: String?
                    if (_stmt.isNull(_columnIndexOfFeatureValue)) {
                        _tmpFeatureValue = null
                    } else {
                        _tmpFeatureValue = _stmt.getText(_columnIndexOfFeatureValue)
                    }
                    val _tmpSource: String?
                    if (_stmt.isNull(_columnIndexOfSource)) {
                        _tmpSource = null
                    } else {
                        _tmpSource = _stmt.getText(_columnIndexOfSource)
                    }
                    val _tmpExperimentName: String?
                    if (_stmt.isNull(_columnIndexOfExperimentName)) {
                        _tmpExperimentName = null
                    } else {
                        _tmpExperimentName = _stmt.getText(_columnIndexOfExperimentName)
                    }
                    val _tmpExperimentResult: String?
                    if (_stmt.isNull(_columnIndexOfExperimentResult)) {
                        _tmpExperimentResult = null
                    } else {
                        _tmpExperimentResult = _stmt.getText(_columnIndexOfExperimentResult)
                    }
                    _item = GrowthBookFeature(_tmpFeatureKey,_tmpFeatureValue,_tmpSource,_tmpExperimentName,_tmpExperimentResult)
                    _result.add(_item)
                }
                _result
            } finally {
                // The finally block releases the prepared statement even when a column lookup or a
                // row read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Suspending, read-only and outside a transaction. The query selects one column, so each row's
     * value is at index 0, and an empty table returns an empty list.
     */
    override suspend fun getDeprecatedToggleIds(): List<String> {
        val _sql: String = "SELECT toggle_id FROM DeprecatedToggle"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // Index 0 is toggle_id, the only column selected.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A single step() runs the DELETE, which removes every feature row inside its own transaction.
     * Clearing and then saving in separate calls therefore makes two commits, and each commit can
     * trigger a Flow emission.
     */
    override fun clearGrowthBookFeaturesSync() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM GrowthBookFeature")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every toggle row in its own write transaction. A later saveDeprecatedToggles call is
     * a separate commit.
     */
    override fun clearDeprecatedTogglesSync() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DeprecatedToggle")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocking counterpart of getDeprecatedToggleIds, with the same query and mapping. The calling
     * thread blocks until the read ends.
     */
    override fun getDeprecatedToggleIdsSync(): List<String> {
        val _sql: String = "SELECT toggle_id FROM DeprecatedToggle"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A blocking one-shot read of the same rows that getGrowthBookFeatures emits. Its column
     * mapping repeats the Flow version, so a change to the columns must be made in both loops.
     */
    override fun getGrowthBookFeaturesSync(): List<GrowthBookFeature> {
        val _sql: String = "SELECT * FROM GrowthBookFeature"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfFeatureKey: Int = getColumnIndexOrThrow(_stmt, "feature_key")
                val _columnIndexOfFeatureValue: Int = getColumnIndexOrThrow(_stmt, "feature_value")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfExperimentName: Int = getColumnIndexOrThrow(_stmt, "experiment_name")
                val _columnIndexOfExperimentResult: Int = getColumnIndexOrThrow(_stmt, "experiment_result")
                val _result: MutableList<GrowthBookFeature> = mutableListOf()
                while (_stmt.step()) {
                    val _item: GrowthBookFeature
                    val _tmpFeatureKey: String
                    _tmpFeatureKey = _stmt.getText(_columnIndexOfFeatureKey)
                    val _tmpFeatureValue: String?
                    if (_stmt.isNull(_columnIndexOfFeatureValue)) {
                        _tmpFeatureValue = null
                    } else {
                        _tmpFeatureValue = _stmt.getText(_columnIndexOfFeatureValue)
                    }
                    val _tmpSource: String?
                    if (_stmt.isNull(_columnIndexOfSource)) {
                        _tmpSource = null
                    } else {
                        _tmpSource = _stmt.getText(_columnIndexOfSource)
                    }
                    val _tmpExperimentName: String?
                    if (_stmt.isNull(_columnIndexOfExperimentName)) {
                        _tmpExperimentName = null
                    } else {
                        _tmpExperimentName = _stmt.getText(_columnIndexOfExperimentName)
                    }
                    val _tmpExperimentResult: String?
                    if (_stmt.isNull(_columnIndexOfExperimentResult)) {
                        _tmpExperimentResult = null
                    } else {
                        _tmpExperimentResult = _stmt.getText(_columnIndexOfExperimentResult)
                    }
                    _item = GrowthBookFeature(_tmpFeatureKey,_tmpFeatureValue,_tmpSource,_tmpExperimentName,_tmpExperimentResult)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
