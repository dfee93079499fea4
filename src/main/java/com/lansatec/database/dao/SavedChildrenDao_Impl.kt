/*
 * Implements the saved-children DAO on a Room database. Its suspend functions insert or wipe rows
 * inside a transaction, and its Flow runs the full-table select again whenever the SavedChildModel
 * table changes. Inserts and reads convert the nullable dateOfBirth between Kotlin null and SQL
 * NULL, so a child with no birth date keeps it missing on the way back.
 */
package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.children.SavedChildModel
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class SavedChildrenDao_Impl(
  __db: RoomDatabase,
) : SavedChildrenDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSavedChildModel: EntityInsertAdapter<SavedChildModel>

  init {
    this.__db = __db
    this.__insertAdapterOfSavedChildModel = object : EntityInsertAdapter<SavedChildModel>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SavedChildModel` (`id`,`name`,`dateOfBirth`,`gender`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedChildModel) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        // A null birth date is bound as SQL NULL and any other value as a long, so 0 is stored as
        // 0 and not as NULL.
        val _tmpDateOfBirth: Long? = entity.dateOfBirth
        if (_tmpDateOfBirth == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDateOfBirth)
        }
        statement.bindText(4, entity.gender)
      }
    }
  }

  /**
   * The whole list goes through the adapter in one transaction, so a failure partway through
   * leaves none of it written.
   */
  public override suspend fun insertAll(list: ArrayList<SavedChildModel>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedChildModel.insert(_connection, list)
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM SavedChildModel"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllFlow(): Flow<List<SavedChildModel>> {
    val _sql: String = "SELECT * FROM SavedChildModel"
    // Room runs this block again each time a write invalidates the SavedChildModel table and emits
    // the new list; the false flag means the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("SavedChildModel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "dateOfBirth")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _result: MutableList<SavedChildModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedChildModel
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDateOfBirth: Long?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmpDateOfBirth = null
          } else {
            _tmpDateOfBirth = _stmt.getLong(_columnIndexOfDateOfBirth)
          }
          val _tmpGender: String
          _tmpGender = _stmt.getText(_columnIndexOfGender)
          // The constructor takes gender before dateOfBirth, unlike the table's column order, so
          // the arguments follow the constructor and not the column positions.
          _item = SavedChildModel(_tmpId,_tmpName,_tmpGender,_tmpDateOfBirth)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
