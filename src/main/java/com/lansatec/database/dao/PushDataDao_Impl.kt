/*
 * Stores push records in a local Room table, reads all of them back, and deletes them by push id.
 * Writes share one insert adapter built in init, while reads map each row to a PushDataModel using
 * column indexes looked up once per query. Every method blocks its calling thread, with writes
 * running inside a transaction and the read on a read-only connection.
 */
package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.push.PushDataModel

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class PushDataDao_Impl(
  __db: RoomDatabase,
) : PushDataDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPushDataModel: EntityInsertAdapter<PushDataModel>

  init {
    this.__db = __db
    this.__insertAdapterOfPushDataModel = object : EntityInsertAdapter<PushDataModel>() {
      // A row that clashes on a key with an existing one replaces it rather than raising an error,
      // so saving the same push twice leaves one row holding the latest values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PushDataModel` (`pushPromoId`,`pushUserId`,`pushId`,`campaign`,`token`,`type`,`time`) VALUES (?,?,?,?,?,?,?)"

      // Indexes 1 to 7 follow the column list in createQuery, so reordering either side without
      // the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: PushDataModel) {
        statement.bindText(1, entity.pushPromoId)
        statement.bindText(2, entity.pushUserId)
        statement.bindText(3, entity.pushId)
        statement.bindText(4, entity.campaign)
        statement.bindText(5, entity.token)
        statement.bindText(6, entity.type)
        statement.bindText(7, entity.time)
      }
    }
  }

  public override fun savePushToDatabase(pushDataModel: PushDataModel): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPushDataModel.insert(_connection, pushDataModel)
  }

  public override fun deleteIfSentToCollector(pushIdList: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM PushDataModel WHERE pushId in (")
    val _inputSize: Int = pushIdList.size
    // Adds one placeholder per id, so a list of three ids gives DELETE FROM PushDataModel WHERE
    // pushId in (?,?,?) before the values are bound.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indexes start at 1, so the first id fills the first placeholder and the rest
        // follow in list order.
        var _argIndex: Int = 1
        for (_item: String in pushIdList) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the delete, which returns no rows.
        _stmt.step()
      } finally {
        // Closing in finally frees the statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row now in the table, with no filter, so rows already removed by
   * deleteIfSentToCollector no longer appear.
   */
  public override fun getAllNotSendToCollector(): List<PushDataModel> {
    val _sql: String = "SELECT * FROM PushDataModel"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once, before the loop, and a missing column throws
        // here instead of a wrong value being read for each row.
        val _columnIndexOfPushPromoId: Int = getColumnIndexOrThrow(_stmt, "pushPromoId")
        val _columnIndexOfPushUserId: Int = getColumnIndexOrThrow(_stmt, "pushUserId")
        val _columnIndexOfPushId: Int = getColumnIndexOrThrow(_stmt, "pushId")
        val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _result: MutableList<PushDataModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: PushDataModel
          val _tmpPushPromoId: String
          _tmpPushPromoId = _stmt.getText(_columnIndexOfPushPromoId)
          val _tmpPushUserId: String
          _tmpPushUserId = _stmt.getText(_columnIndexOfPushUserId)
          val _tmpPushId: String
          _tmpPushId = _stmt.getText(_columnIndexOfPushId)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
          val _tmpToken: String
          _tmpToken = _stmt.getText(_columnIndexOfToken)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpTime: String
          _tmpTime = _stmt.getText(_columnIndexOfTime)
          _item = PushDataModel(_tmpPushPromoId,_tmpPushUserId,_tmpPushId,_tmpCampaign,_tmpToken,_tmpType,_tmpTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
