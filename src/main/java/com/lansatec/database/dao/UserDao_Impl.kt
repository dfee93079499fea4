/*
 * Implements the user storage contract on a Room database by binding each UserModel field to SQL
 * parameters and reading each one back by column name. saveUser goes through an upsert adapter. It
 * first runs the INSERT statement and, on a unique-constraint conflict, runs the UPDATE matched by
 * card_number. getUser reads at most one row and rebuilds the model, and deleteAll clears the
 * table. The insert bind, the update bind, the column lookups in getUser and the positional
 * UserModel constructor call all share one column order, so a schema change must touch all four
 * together. Booleans become 0/1 integers, the birth date becomes epoch milliseconds and the
 * segments list becomes JSON text through the shared converter.
 */
package com.lansatec.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.profile.UserModel
import com.lansatec.database.entity.promo.RelatedSkuCodesConverter
import java.util.Date

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class UserDao_Impl(
    __db: RoomDatabase,
) : UserDao {
    /**
     * Database whose connections every method here borrows through performBlocking; assigned once
     * in init from the constructor argument.
     */
    private val __db: RoomDatabase

    /**
     * A single converter instance used by both bind methods and by getUser. Segments are written
     * with its gson and read back through its stringToSomeObjectList, so a change to this object's
     * format affects stored and loaded data alike.
     */
    private val __relatedSkuCodesConverter: RelatedSkuCodesConverter = RelatedSkuCodesConverter()

    /**
     * Holds the insert adapter and the update adapter built in init; saveUser is the only method
     * that uses it.
     */
    private val __upsertAdapterOfUserModel: EntityUpsertAdapter<UserModel>

    init {
        this.__db = __db
        // The first adapter supplies the INSERT used for a card number not yet stored; the second
        // supplies the UPDATE used when that insert hits a unique-constraint conflict. Both must
        // bind the same 26 values in the same order.
        this.__upsertAdapterOfUserModel = EntityUpsertAdapter<UserModel>(object : EntityInsertAdapter<UserModel>() {
            // Columns are listed in the order of bind indexes 1 to 26 below; the phone property
            // maps to the column phone_, so column names here do not always equal property names.
            protected override fun createQuery(): String = "INSERT INTO `UserModel` (`card_number`,`avatar`,`login`,`name`,`surname`,`sexId`,`birthDate`,`birthday`,`email`,`emailConfirmed`,`phone_`,`phoneConfirmed`,`crmClientNumber`,`suppressPaperReceipt`,`suppressPaperCoupon`,`appPushes`,`segments`,`isOrderPushEnabled`,`isPromoPushEnabled`,`isPromoEmailEnabled`,`isPromoSmsEnabled`,`isSurveyPushEnabled`,`isSurveyEmailEnabled`,`isSurveySmsEnabled`,`isPaperReceiptEnabled`,`isPaperCouponEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indexes are 1-based and positional: index n fills the n-th question mark. Reordering
            // columns in the query without reordering these calls stores values in the wrong
            // columns.
            protected override fun bind(statement: SQLiteStatement, entity: UserModel) {
                // card_number is bound without a null check, so the model must always carry
                // non-null text for it.
                statement.bindText(1, entity.cardNumber)
                // Each nullable text field binds SQL NULL when absent, so an absent avatar comes
                // back as null from getUser rather than as some placeholder text.
                if (entity.avatar == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.avatar)
                }
                if (entity.login == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.login)
                }
                if (entity.name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.name)
                }
                if (entity.surname == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.surname)
                }
                if (entity.sexId == null) {
                    statement.bindNull(6)
                } else {
                    // sexId, emailConfirmed and phoneConfirmed are Int values widened to Long for
                    // bindLong; getUser narrows them back with toInt.
                    statement.bindLong(6, entity.sexId.toLong())
                }
                // The birth date is stored as epoch milliseconds taken from Date.time; for
                // example, a Date 1500 ms after the epoch binds 1500, and getUser rebuilds it as
                // Date(1500).
                val _tmpBirthDate: Long?
                val _tmp: Date? = entity.birthDate
                _tmpBirthDate = if (_tmp  == null) {
                    null
                } else {
                    _tmp.time
                }
                if (_tmpBirthDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpBirthDate)
                }
                if (entity.birthday == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.birthday)
                }
                if (entity.email == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.email)
                }
                if (entity.emailConfirmed == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, entity.emailConfirmed.toLong())
                }
                if (entity.phone == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.phone)
                }
                if (entity.phoneConfirmed == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, entity.phoneConfirmed.toLong())
                }
                // Like card_number, crmClientNumber is non-nullable text and is bound with no NULL
                // branch.
                statement.bindText(13, entity.crmClientNumber)
                // Non-null booleans are stored as 1 for true and 0 for false; getUser treats any
                // non-zero value as true.
                val _tmp_1: Int = if (entity.suppressPaperReceipt) 1 else 0
                statement.bindLong(14, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.suppressPaperCoupon) 1 else 0
                statement.bindLong(15, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.appPushes) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
                // Segments are stored as a JSON array
                val _tmp_4: String? = if (entity.segments == null) {
                    null
                } else {
                    // A non-null list is serialized with the converter's gson, so a list of "A"
                    // and "B" binds the text ["A","B"], and an empty list binds [] rather than
                    // NULL.
                    __relatedSkuCodesConverter.gson.toJson(entity.segments)
                }
                if (_tmp_4 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmp_4)
                }
                // Flags at indexes 18 to 24 use the same 1/0 encoding, each at the index matching
                // its place in the column list.
                val _tmp_5: Int = if (entity.isOrderPushEnabled) 1 else 0
                statement.bindLong(18, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.isPromoPushEnabled) 1 else 0
                statement.bindLong(19, _tmp_6.toLong())
                val _tmp_7: Int = if (entity.isPromoEmailEnabled) 1 else 0
                statement.bindLong(20, _tmp_7.toLong())
                val _tmp_8: Int = if (entity.isPromoSmsEnabled) 1 else 0
                statement.bindLong(21, _tmp_8.toLong())
                val _tmp_9: Int = if (entity.isSurveyPushEnabled) 1 else 0
                statement.bindLong(22, _tmp_9.toLong())
                val _tmp_10: Int = if (entity.isSurveyEmailEnabled) 1 else 0
                statement.bindLong(23, _tmp_10.toLong())
                val _tmp_11: Int = if (entity.isSurveySmsEnabled) 1 else 0
                statement.bindLong(24, _tmp_11.toLong())
                // Unlike the other flags, the two paper flags are nullable and keep three states:
                // null binds NULL, true binds 1, false binds 0.
                val _tmp_12: Boolean? = entity.isPaperReceiptEnabled
                val _tmp_13: Int?
                if (_tmp_12  == null) {
                    _tmp_13 = null
                } else {
                    _tmp_13 = if (_tmp_12) 1 else 0
                }
                if (_tmp_13 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindLong(25, _tmp_13.toLong())
                }
                val _tmp_14: Boolean? = entity.isPaperCouponEnabled
                val _tmp_15: Int?
                if (_tmp_14  == null) {
                    _tmp_15 = null
                } else {
                    _tmp_15 = if (_tmp_14) 1 else 0
                }
                if (_tmp_15 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, _tmp_15.toLong())
                }
            }
        }, object : EntityDeleteOrUpdateAdapter<UserModel>() {
            // Same 26 assignments as the insert plus a 27th parameter for the WHERE clause. The
            // row whose card_number equals the model's is overwritten in full, including columns
            // set back to NULL.
            protected override fun createQuery(): String = "UPDATE `UserModel` SET `card_number` = ?,`avatar` = ?,`login` = ?,`name` = ?,`surname` = ?,`sexId` = ?,`birthDate` = ?,`birthday` = ?,`email` = ?,`emailConfirmed` = ?,`phone_` = ?,`phoneConfirmed` = ?,`crmClientNumber` = ?,`suppressPaperReceipt` = ?,`suppressPaperCoupon` = ?,`appPushes` = ?,`segments` = ?,`isOrderPushEnabled` = ?,`isPromoPushEnabled` = ?,`isPromoEmailEnabled` = ?,`isPromoSmsEnabled` = ?,`isSurveyPushEnabled` = ?,`isSurveyEmailEnabled` = ?,`isSurveySmsEnabled` = ?,`isPaperReceiptEnabled` = ?,`isPaperCouponEnabled` = ? WHERE `card_number` = ?"

            // Must stay identical to the insert bind for indexes 1 to 26; only the trailing key
            // bind is extra.
            protected override fun bind(statement: SQLiteStatement, entity: UserModel) {
                statement.bindText(1, entity.cardNumber)
                if (entity.avatar == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.avatar)
                }
                if (entity.login == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.login)
                }
                if (entity.name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.name)
                }
                if (entity.surname == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.surname)
                }
                if (entity.sexId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, entity.sexId.toLong())
                }
                val _tmpBirthDate: Long?
                val _tmp: Date? = entity.birthDate
                _tmpBirthDate = if (_tmp  == null) {
                    null
                } else {
                    _tmp.time
                }
                if (_tmpBirthDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpBirthDate)
                }
                if (entity.birthday == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.birthday)
                }
                if (entity.email == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.email)
                }
                if (entity.emailConfirmed == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, entity.emailConfirmed.toLong())
                }
                if (entity.phone == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.phone)
                }
                if (entity.phoneConfirmed == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, entity.phoneConfirmed.toLong())
                }
                statement.bindText(13, entity.crmClientNumber)
                val _tmp_1: Int = if (entity.suppressPaperReceipt) 1 else 0
                statement.bindLong(14, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.suppressPaperCoupon) 1 else 0
                statement.bindLong(15, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.appPushes) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
                // Segments are stored as a JSON array
                val _tmp_4: String? = if (entity.segments == null) {
                    null
                } else {
                    __relatedSkuCodesConverter.gson.toJson(entity.segments)
                }
                if (_tmp_4 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmp_4)
                }
                val _tmp_5: Int = if (entity.isOrderPushEnabled) 1 else 0
                statement.bindLong(18, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.isPromoPushEnabled) 1 else 0
                statement.bindLong(19, _tmp_6.toLong())
                val _tmp_7: Int = if (entity.isPromoEmailEnabled) 1 else 0
                statement.bindLong(20, _tmp_7.toLong())
                val _tmp_8: Int = if (entity.isPromoSmsEnabled) 1 else 0
                statement.bindLong(21, _tmp_8.toLong())
                val _tmp_9: Int = if (entity.isSurveyPushEnabled) 1 else 0
                statement.bindLong(22, _tmp_9.toLong())
                val _tmp_10: Int = if (entity.isSurveyEmailEnabled) 1 else 0
                statement.bindLong(23, _tmp_10.toLong())
                val _tmp_11: Int = if (entity.isSurveySmsEnabled) 1 else 0
                statement.bindLong(24, _tmp_11.toLong())
                val _tmp_12: Boolean? = entity.isPaperReceiptEnabled
                val _tmp_13: Int?
                if (_tmp_12  == null) {
                    _tmp_13 = null
                } else {
                    _tmp_13 = if (_tmp_12) 1 else 0
                }
                if (_tmp_13 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindLong(25, _tmp_13.toLong())
                }
                val _tmp_14: Boolean? = entity.isPaperCouponEnabled
                val _tmp_15: Int?
                if (_tmp_14  == null) {
                    _tmp_15 = null
                } else {
                    _tmp_15 = if (_tmp_14) 1 else 0
                }
                if (_tmp_15 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, _tmp_15.toLong())
                }
                // The 27th value fills the WHERE clause with the same card number bound at index
                // 1, so the update rewrites card_number with the value it already holds.
                statement.bindText(27, entity.cardNumber)
            }
        })
    }

    /**
     * Runs on a writable connection inside a transaction (read-only false, transaction true), so
     * the insert attempt and any fallback update commit together. The calling thread blocks until
     * it finishes.
     */
    public override fun saveUser(model: UserModel): Unit = performBlocking(__db, false, true) { _connection ->
        __upsertAdapterOfUserModel.upsert(_connection, model)
    }

    public override fun getUser(): UserModel? {
        // Selects every row, but only the first row stepped is mapped; with no ORDER BY, which row
        // comes first among several is left to SQLite.
        val _sql: String = "SELECT * FROM UserModel"
        // Read-only and outside a transaction (read-only true, transaction false); the calling
        // thread blocks until the row is mapped.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the prepared statement whether mapping succeeds or throws.
            try {
                // Column positions are resolved by name once, before stepping; a column absent
                // from the result throws here instead of yielding a default.
                val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
                val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfSurname: Int = getColumnIndexOrThrow(_stmt, "surname")
                val _columnIndexOfSexId: Int = getColumnIndexOrThrow(_stmt, "sexId")
                val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
                val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfEmailConfirmed: Int = getColumnIndexOrThrow(_stmt, "emailConfirmed")
                // The phone property is read from column phone_, the same name both write queries
                // use.
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone_")
                val _columnIndexOfPhoneConfirmed: Int = getColumnIndexOrThrow(_stmt, "phoneConfirmed")
                val _columnIndexOfCrmClientNumber: Int = getColumnIndexOrThrow(_stmt, "crmClientNumber")
                val _columnIndexOfSuppressPaperReceipt: Int = getColumnIndexOrThrow(_stmt,
                        "suppressPaperReceipt")
                val _columnIndexOfSuppressPaperCoupon: Int = getColumnIndexOrThrow(_stmt, "suppressPaperCoupon")
                val _columnIndexOfAppPushes: Int = getColumnIndexOrThrow(_stmt, "appPushes")
                val _columnIndexOfSegments: Int = getColumnIndexOrThrow(_stmt, "segments")
                val _columnIndexOfIsOrderPushEnabled: Int = getColumnIndexOrThrow(_stmt, "isOrderPushEnabled")
                val _columnIndexOfIsPromoPushEnabled: Int = getColumnIndexOrThrow(_stmt, "isPromoPushEnabled")
                val _columnIndexOfIsPromoEmailEnabled: Int = getColumnIndexOrThrow(_stmt,
                        "isPromoEmailEnabled")
                val _columnIndexOfIsPromoSmsEnabled: Int = getColumnIndexOrThrow(_stmt, "isPromoSmsEnabled")
                val _columnIndexOfIsSurveyPushEnabled: Int = getColumnIndexOrThrow(_stmt,
                        "isSurveyPushEnabled")
                val _columnIndexOfIsSurveyEmailEnabled: Int = getColumnIndexOrThrow(_stmt,
                        "isSurveyEmailEnabled")
                val _columnIndexOfIsSurveySmsEnabled: Int = getColumnIndexOrThrow(_stmt,
                        "isSurveySmsEnabled")
                val _columnIndexOfIsPaperReceiptEnabled: Int = getColumnIndexOrThrow(_stmt,
                        "isPaperReceiptEnabled")
                val _columnIndexOfIsPaperCouponEnabled: Int = getColumnIndexOrThrow(_stmt,
                        "isPaperCouponEnabled")
                // Stays null when the table is empty, because step returns false when there is no
                // row to read.
                val _result: UserModel?
                if (_stmt.step()) {
                    val _tmpCardNumber: String
                    // Read without an isNull check, matching the unconditional bindText on write;
                    // the model declares this field non-null.
                    _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                    }
                    val _tmpLogin: String?
                    if (_stmt.isNull(_columnIndexOfLogin)) {
                        _tmpLogin = null
                    } else {
                        _tmpLogin = _stmt.getText(_columnIndexOfLogin)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpSurname: String?
                    if (_stmt.isNull(_columnIndexOfSurname)) {
                        _tmpSurname = null
                    } else {
                        _tmpSurname = _stmt.getText(_columnIndexOfSurname)
                    }
                    val _tmpSexId: Int?
                    if (_stmt.isNull(_columnIndexOfSexId)) {
                        _tmpSexId = null
                    } else {
                        // The stored Long is narrowed with toInt, which keeps only its low 32
                        // bits, so any value written from an Int comes back unchanged.
                        _tmpSexId = _stmt.getLong(_columnIndexOfSexId).toInt()
                    }
                    val _tmpBirthDate: Date?
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfBirthDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfBirthDate)
                    }
                    // A NULL column yields a null Date; otherwise the milliseconds rebuild the
                    // Date, reversing the Date.time conversion used on write.
                    _tmpBirthDate = _tmp?.let { _tmp_1 ->
                        Date(_tmp_1)
                    }
                    val _tmpBirthday: String?
                    if (_stmt.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null
                    } else {
                        _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpEmailConfirmed: Int?
                    if (_stmt.isNull(_columnIndexOfEmailConfirmed)) {
                        _tmpEmailConfirmed = null
                    } else {
                        _tmpEmailConfirmed = _stmt.getLong(_columnIndexOfEmailConfirmed).toInt()
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    }
                    val _tmpPhoneConfirmed: Int?
                    if (_stmt.isNull(_columnIndexOfPhoneConfirmed)) {
                        _tmpPhoneConfirmed = null
                    } else {
                        _tmpPhoneConfirmed = _stmt.getLong(_columnIndexOfPhoneConfirmed).toInt()
                    }
                    val _tmpCrmClientNumber: String
                    // Like card_number, crmClientNumber is read without an isNull check because
                    // the model requires it.
                    _tmpCrmClientNumber = _stmt.getText(_columnIndexOfCrmClientNumber)
                    val _tmpSuppressPaperReceipt: Boolean
                    val _tmp_2: Int
                    // Non-null flags skip the isNull check and map 0 to false and any other
                    // integer to true, so stored values 1 and 2 both read as true.
                    _tmp_2 = _stmt.getLong(_columnIndexOfSuppressPaperReceipt).toInt()
                    _tmpSuppressPaperReceipt = _tmp_2 != 0
                    val _tmpSuppressPaperCoupon: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfSuppressPaperCoupon).toInt()
                    _tmpSuppressPaperCoupon = _tmp_3 != 0
                    val _tmpAppPushes: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfAppPushes).toInt()
                    _tmpAppPushes = _tmp_4 != 0
                    val _tmpSegments: List<String>?
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfSegments)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfSegments)
                    }
                    // The raw JSON text, or null for a NULL column, is passed to the converter's
                    // stringToSomeObjectList to rebuild the list. That method must accept the
                    // format gson.toJson produced in the bind methods.
                    _tmpSegments = __relatedSkuCodesConverter.stringToSomeObjectList(_tmp_5)
                    val _tmpIsOrderPushEnabled: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsOrderPushEnabled).toInt()
                    _tmpIsOrderPushEnabled = _tmp_6 != 0
                    val _tmpIsPromoPushEnabled: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsPromoPushEnabled).toInt()
                    _tmpIsPromoPushEnabled = _tmp_7 != 0
                    val _tmpIsPromoEmailEnabled: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsPromoEmailEnabled).toInt()
                    _tmpIsPromoEmailEnabled = _tmp_8 != 0
                    val _tmpIsPromoSmsEnabled: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsPromoSmsEnabled).toInt()
                    _tmpIsPromoSmsEnabled = _tmp_9 != 0
                    val _tmpIsSurveyPushEnabled: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfIsSurveyPushEnabled).toInt()
                    _tmpIsSurveyPushEnabled = _tmp_10 != 0
                    val _tmpIsSurveyEmailEnabled: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfIsSurveyEmailEnabled).toInt()
                    _tmpIsSurveyEmailEnabled = _tmp_11 != 0
                    val _tmpIsSurveySmsEnabled: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfIsSurveySmsEnabled).toInt()
                    _tmpIsSurveySmsEnabled = _tmp_12 != 0
                    val _tmpIsPaperReceiptEnabled: Boolean?
                    val _tmp_13: Int?
                    if (_stmt.isNull(_columnIndexOfIsPaperReceiptEnabled)) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 = _stmt.getLong(_columnIndexOfIsPaperReceiptEnabled).toInt()
                    }
                    // The nullable flags keep NULL as null instead of defaulting to false, so a
                    // setting never saved stays distinct from one turned off.
                    _tmpIsPaperReceiptEnabled = _tmp_13?.let { _tmp_14 ->
                        _tmp_14 != 0
                    }
                    val _tmpIsPaperCouponEnabled: Boolean?
                    val _tmp_15: Int?
                    if (_stmt.isNull(_columnIndexOfIsPaperCouponEnabled)) {
                        _tmp_15 = null
                    } else {
                        _tmp_15 = _stmt.getLong(_columnIndexOfIsPaperCouponEnabled).toInt()
                    }
                    _tmpIsPaperCouponEnabled = _tmp_15?.let { _tmp_16 ->
                        _tmp_16 != 0
                    }
                    // Arguments are positional and follow the same column order as the write
                    // queries. Adding or moving a UserModel property needs the matching change
                    // here, in both bind methods and in the lookups above.
                    _result = UserModel(_tmpCardNumber,_tmpAvatar,_tmpLogin,_tmpName,_tmpSurname,_tmpSexId,_tmpBirthDate,_tmpBirthday,_tmpEmail,_tmpEmailConfirmed,_tmpPhone,_tmpPhoneConfirmed,_tmpCrmClientNumber,_tmpSuppressPaperReceipt,_tmpSuppressPaperCoupon,_tmpAppPushes,_tmpSegments,_tmpIsOrderPushEnabled,_tmpIsPromoPushEnabled,_tmpIsPromoEmailEnabled,_tmpIsPromoSmsEnabled,_tmpIsSurveyPushEnabled,_tmpIsSurveyEmailEnabled,_tmpIsSurveySmsEnabled,_tmpIsPaperReceiptEnabled,_tmpIsPaperCouponEnabled)
                } else {
                    _result = null
                }
                // The lambda's last expression becomes performBlocking's return value and
                // therefore getUser's result.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with one statement inside a write transaction; afterwards getUser returns
     * null until saveUser stores a user again.
     */
    public override fun deleteAll() {
        val _sql: String = "DELETE FROM UserModel"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A DELETE produces no result rows, so a single step runs it to completion; the
                // Boolean that step returns is ignored.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when the delete throws.
                _stmt.close()
            }
        }
    }

}
