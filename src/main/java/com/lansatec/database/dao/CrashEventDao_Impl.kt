/*
 * Implements CrashEventDao with explicit SQL run through Room. Each method calls performBlocking
 * with the database, a read-only flag and a transaction flag, then runs its lambda on the
 * connection it is given. The insert adapter is built once in init and reused. The read and delete
 * queries prepare a fresh statement on each call and close it in finally, even when a step throws.
 */
package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.crash.CrashEventModel

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class CrashEventDao_Impl(
    __db: RoomDatabase,
) : CrashEventDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCrashEventModel: EntityInsertAdapter<CrashEventModel>
    init {
        this.__db = __db
        this.__insertAdapterOfCrashEventModel = object : EntityInsertAdapter<CrashEventModel>() {
            // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; a nonzero
            // id is stored as given and aborts the insert if it already exists.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `CrashEventModel` (`id`,`crashMessage`) VALUES (nullif(?, 0),?)"

            protected override fun bind(statement: SQLiteStatement, entity: CrashEventModel) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.crashMessage)
            }
        }
    }

    @Throws(Exception::class)
    public override fun saveEvent(event: CrashEventModel): Unit = performBlocking(
        __db,
        false,
        true,
        { _connection ->
            __insertAdapterOfCrashEventModel.insert(_connection, event)
        },
    )

    @Throws(Exception::class)
    public override fun getAll(): List<CrashEventModel>? {
        val _sql: String = "SELECT * FROM CrashEventModel"
        return performBlocking(
            __db,
            true,
            false,
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Column indexes are looked up by name once, and a missing column throws
                    // before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCrashMessage: Int = getColumnIndexOrThrow(_stmt, "crashMessage")
                    val _result: MutableList<CrashEventModel> = ArrayList<CrashEventModel>()
                    // Each step moves to the next row, so an empty table returns an empty list,
                    // never null despite the nullable return type.
                    while (_stmt.step()) {
                        val _item: CrashEventModel
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpCrashMessage: String
                        _tmpCrashMessage = _stmt.getText(_columnIndexOfCrashMessage)
                        _item = CrashEventModel(_tmpId, _tmpCrashMessage)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    @Throws(Exception::class)
    public override fun clearEvents() {
        val _sql: String = "DELETE FROM CrashEventModel"
        // Runs as a write inside a transaction; one step executes the DELETE over every row.
        return performBlocking(
            __db,
            false,
            true,
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            },
        )
    }
}
