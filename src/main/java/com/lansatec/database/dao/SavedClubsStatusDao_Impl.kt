package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.clubs.SavedClubStatusBarMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubStatusDiscoveryMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubStatusZooMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubsStatusModel
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SavedClubsStatusDao_Impl : SavedClubsStatusDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSavedClubsStatusModel: EntityInsertAdapter<SavedClubsStatusModel>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    __insertAdapterOfSavedClubsStatusModel = object : EntityInsertAdapter<SavedClubsStatusModel>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SavedClubsStatusModel` (`id`,`isLentaBarClubMember`,`lentaBarClubTeaser`,`isDiscoveryClubMember`,`discoveryClubUrl`,`isZooClubMember`,`isZooClubApiAvailable`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedClubsStatusModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, if (entity.isLentaBarClubMember) 1L else 0L)
        statement.bindText(3, entity.lentaBarClubTeaser)
        statement.bindLong(4, if (entity.isDiscoveryClubMember) 1L else 0L)
        statement.bindText(5, entity.discoveryClubUrl)
        statement.bindLong(6, if (entity.isZooClubMember) 1L else 0L)
        statement.bindLong(7, if (entity.isZooClubApiAvailable) 1L else 0L)
      }
    }
  }

  public override fun saveClubsStatus(model: SavedClubsStatusModel): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfSavedClubsStatusModel.insert(_connection, model)
  }

  public override fun updateSavedClubsStatus(model: SavedClubStatusZooMemberUpdateModel): Unit =
      updateFlag("isZooClubMember", model.id, model.isZooClubMember)

  public override fun updateSavedClubsStatus(model: SavedClubStatusDiscoveryMemberUpdateModel): Unit =
      updateFlag("isDiscoveryClubMember", model.id, true)

  public override fun updateSavedClubsStatus(model: SavedClubStatusBarMemberUpdateModel): Unit =
      updateFlag("isLentaBarClubMember", model.id, model.isLentaBarClubMember)

  private fun updateFlag(column: String, id: Int, value: Boolean): Unit = performBlocking(__db,
      false, true) { _connection ->
    val _sql: String = "UPDATE `SavedClubsStatusModel` SET `$column` = ? WHERE `id` = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, if (value) 1L else 0L)
      _stmt.bindLong(2, id.toLong())
      _stmt.step()
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SavedClubsStatusModel"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun getClubsStatus(): SavedClubsStatusModel? = performBlocking(__db, true,
      true) { _connection ->
    val _sql: String = "SELECT * FROM SavedClubsStatusModel WHERE id = 1"
    _connection.prepare(_sql).use { _stmt ->
      readAll(_stmt).firstOrNull()
    }
  }

  public override fun getClubsStatusFlow(): Flow<SavedClubsStatusModel?> {
    val _sql: String = "SELECT * FROM SavedClubsStatusModel"
    return createFlow(__db, false, arrayOf("SavedClubsStatusModel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun readAll(_stmt: SQLiteStatement): List<SavedClubsStatusModel> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfIsLentaBarClubMember: Int = getColumnIndexOrThrow(_stmt, "isLentaBarClubMember")
    val _columnIndexOfLentaBarClubTeaser: Int = getColumnIndexOrThrow(_stmt, "lentaBarClubTeaser")
    val _columnIndexOfIsDiscoveryClubMember: Int = getColumnIndexOrThrow(_stmt,
        "isDiscoveryClubMember")
    val _columnIndexOfDiscoveryClubUrl: Int = getColumnIndexOrThrow(_stmt, "discoveryClubUrl")
    val _columnIndexOfIsZooClubMember: Int = getColumnIndexOrThrow(_stmt, "isZooClubMember")
    val _columnIndexOfIsZooClubApiAvailable: Int = getColumnIndexOrThrow(_stmt,
        "isZooClubApiAvailable")
    val _result: MutableList<SavedClubsStatusModel> = mutableListOf()
    while (_stmt.step()) {
      _result.add(
        SavedClubsStatusModel(
          id = _stmt.getLong(_columnIndexOfId).toInt(),
          lentaBarClubTeaser = _stmt.getText(_columnIndexOfLentaBarClubTeaser),
          discoveryClubUrl = _stmt.getText(_columnIndexOfDiscoveryClubUrl),
          isLentaBarClubMember = _stmt.getLong(_columnIndexOfIsLentaBarClubMember).toInt() != 0,
          isDiscoveryClubMember = _stmt.getLong(_columnIndexOfIsDiscoveryClubMember).toInt() != 0,
          isZooClubMember = _stmt.getLong(_columnIndexOfIsZooClubMember).toInt() != 0,
          isZooClubApiAvailable = _stmt.getLong(_columnIndexOfIsZooClubApiAvailable).toInt() != 0,
        )
      )
    }
    return _result
  }
}
