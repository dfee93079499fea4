/*
 * Implements the Room database class: it describes the SQLite schema for eleven tables, builds
 * those tables in a fresh file, and checks an existing file's tables against the same description.
 * Room calls createOpenDelegate when it first opens a connection. The delegate's hooks create
 * tables and write an identity hash into room_master_table, run around migrations, and compare
 * live table shapes with expected ones. createInvalidationTracker lists the same eleven table
 * names, so writes made through Room reach observers of those tables. Ten DAO properties each
 * build one DAO lazily, bound to this instance, and clearAllTables empties every table while
 * keeping the schema and the stored hash.
 */
package com.lansatec.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.lansatec.database.dao.CrashEventDao
import com.lansatec.database.dao.CrashEventDao_Impl
import com.lansatec.database.dao.GrowthBookDao
import com.lansatec.database.dao.GrowthBookDao_Impl
import com.lansatec.database.dao.PushDataDao
import com.lansatec.database.dao.PushDataDao_Impl
import com.lansatec.database.dao.SavedChildrenDao
import com.lansatec.database.dao.SavedChildrenDao_Impl
import com.lansatec.database.dao.SavedClubsStatusDao
import com.lansatec.database.dao.SavedClubsStatusDao_Impl
import com.lansatec.database.dao.SavedLentaGameOfferDao
import com.lansatec.database.dao.SavedLentaGameOfferDao_Impl
import com.lansatec.database.dao.SavedPromoCodeDao
import com.lansatec.database.dao.SavedPromoCodeDao_Impl
import com.lansatec.database.dao.SavedReceiptCouponDao
import com.lansatec.database.dao.SavedReceiptCouponDao_Impl
import com.lansatec.database.dao.SavedScratchCardDao
import com.lansatec.database.dao.SavedScratchCardDao_Impl
import com.lansatec.database.dao.UserDao
import com.lansatec.database.dao.UserDao_Impl
import kotlin.reflect.KClass

/**
 * Extends LentaDatabase and supplies the hooks Room calls to open, check, observe and clear the
 * database. The two suppressions cover the whole class, so any unchecked-cast or deprecation
 * warning introduced by an edit anywhere below also goes unreported.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LentaDatabase_Impl : LentaDatabase() {
  /**
   * Built only when savedClubsStatusDao is first read. Kotlin's default lazy is synchronized, so
   * two threads reading at once still produce a single SavedClubsStatusDao_Impl, and that DAO
   * receives this database as its owner.
   */
  private val _savedClubsStatusDao: Lazy<SavedClubsStatusDao> = lazy {
    SavedClubsStatusDao_Impl(this)
  }

  /**
   * Backs savedChildrenDao and follows the same pattern as the other nine DAO fields: built at
   * most once per database object, and never built if the property is never read.
   */
  private val _savedChildrenDao: Lazy<SavedChildrenDao> = lazy {
    SavedChildrenDao_Impl(this)
  }

  /**
   * Backs the scratchCardDao property, whose name differs from this field's name. A rename on
   * either side has to keep the getter further down pointing at this field.
   */
  private val _savedScratchCardDao: Lazy<SavedScratchCardDao> = lazy {
    SavedScratchCardDao_Impl(this)
  }

  /**
   * Backs receiptCouponDao. Holding each DAO in a Lazy means opening the database does not pay for
   * DAOs that are never used.
   */
  private val _savedReceiptCouponDao: Lazy<SavedReceiptCouponDao> = lazy {
    SavedReceiptCouponDao_Impl(this)
  }

  /**
   * Backs promoCodeDao. The DAO is constructed with this instance, so a DAO taken from one
   * database object always works against that object's connections.
   */
  private val _savedPromoCodeDao: Lazy<SavedPromoCodeDao> = lazy {
    SavedPromoCodeDao_Impl(this)
  }

  /**
   * Backs the lentaGameDao property, another case where the property name and the field name
   * differ.
   */
  private val _savedLentaGameOfferDao: Lazy<SavedLentaGameOfferDao> = lazy {
    SavedLentaGameOfferDao_Impl(this)
  }

  /**
   * Backs userDao and is created on first access, like every other DAO field here.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  /**
   * Backs pushDataDao. It is built once and then reused for the life of this database object.
   */
  private val _pushDataDao: Lazy<PushDataDao> = lazy {
    PushDataDao_Impl(this)
  }

  /**
   * Backs growthBookDao with the same single, lazy construction.
   */
  private val _growthBookDao: Lazy<GrowthBookDao> = lazy {
    GrowthBookDao_Impl(this)
  }

  /**
   * Backs crashEventDao, the last of the ten lazily built DAOs.
   */
  private val _crashEventDao: Lazy<CrashEventDao> = lazy {
    CrashEventDao_Impl(this)
  }

  /**
   * Returns a new empty list and never reads the spec map, so Room applies no automatic migrations
   * for this database. Moving a file from an older schema version to version 30 depends entirely
   * on the migrations or fallback the database builder is given.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty because no table in this schema is a full-text table, so there is no virtual
    // table whose shadow content table needs tracking.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Stays empty because no views are declared, so no view depends on the tables below for
    // invalidation.
    val viewTables = mutableMapOf<String, Set<String>>()
    // Lists every table that createAllTables makes. A write through Room to any of them marks that
    // table changed and notifies observers registered for it. The names must match the CREATE
    // TABLE names exactly. A table created but left off this list could change without any
    // observer hearing about it.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "SavedClubsStatusModel", "SavedChildModel", "SavedLentaGameOffer", "SavedPromoCode", "SavedReceiptCoupon", "SavedScratchCard", "UserModel", "PushDataModel", "GrowthBookFeature", "DeprecatedToggle", "CrashEventModel")
  }

  /**
   * Returns the object Room consults on each open. Room compares the stored version and identity
   * hash with the values given here, then calls createAllTables for a new file, the migrate hooks
   * for an older one, and onValidateSchema to check the result.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The arguments are the schema version 30, the identity hash that createAllTables writes into
    // room_master_table, and a second hash that Room also accepts as a match. If a file stores a
    // hash equal to neither string, Room refuses to open it instead of reading tables that may not
    // match.
    val _openDelegate = object : RoomOpenDelegate(30, "403ae5af8a0534c6e767f08770c1c6b3", "fac5f8caa73d92ee6bc05fefcd452e26") {
      // Runs on a brand-new file, and again after dropAllTables. Every statement uses IF NOT
      // EXISTS, so a table that already exists is skipped rather than causing the whole call to
      // fail.
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite choose ids above any id ever used
        // in this table. For example, after rows 1 to 3 are inserted and row 3 is deleted, the
        // next insert gets 4, not 3.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedClubsStatusModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLentaBarClubMember` INTEGER NOT NULL, `lentaBarClubTeaser` TEXT NOT NULL, `isDiscoveryClubMember` INTEGER NOT NULL, `discoveryClubUrl` TEXT NOT NULL, `isZooClubMember` INTEGER NOT NULL, `isZooClubApiAvailable` INTEGER NOT NULL)")
        // Children are keyed by the text id rather than by a row number. dateOfBirth is the only
        // nullable column and is stored as an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedChildModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `dateOfBirth` INTEGER, `gender` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The primary key is data_offer_offerCode, not contentGuid. Two offers with offer code X
        // and contentGuids g1 and g2 cannot be stored as two rows. One contentGuid, however, may
        // appear on several rows that have different offer codes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedLentaGameOffer` (`contentGuid` TEXT NOT NULL, `webUrl` TEXT NOT NULL, `data_offer_offerCode` TEXT NOT NULL, `data_offer_displayType` TEXT NOT NULL, `data_offer_urlButton` TEXT NOT NULL, `data_offer_openUrlViaBrowser` INTEGER, `data_offer_id` TEXT NOT NULL, `data_offer_title` TEXT NOT NULL, `data_offer_subtitle` TEXT NOT NULL, `data_offer_rulesFull` TEXT NOT NULL, `data_offer_validityStartDate` TEXT NOT NULL, `data_offer_validityEndDate` TEXT NOT NULL, `data_offer_offerType` TEXT NOT NULL, `data_offer_discountValue` TEXT NOT NULL, `data_offer_club` TEXT, `data_offer_imageLogoMobile_thumbnail` TEXT, `data_offer_imageLogoMobile_medium` TEXT, `data_offer_imageLogoMobile_fullSize` TEXT, `data_offer_imageLogoMobile_mediumLossy` TEXT, PRIMARY KEY(`data_offer_offerCode`))")
        // Unlike the offer table, SavedPromoCode is keyed by contentGuid. data_promo_isPartner,
        // data_promo_hidePromoCode and data_promo_mainImage are NOT NULL with no default, so every
        // insert has to supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedPromoCode` (`contentGuid` TEXT NOT NULL, `webUrl` TEXT NOT NULL, `data_promo_promoCode` TEXT NOT NULL, `data_promo_displayType` TEXT NOT NULL, `data_promo_urlButton` TEXT, `data_promo_openUrlViaBrowser` INTEGER, `data_promo_id` TEXT, `data_promo_title` TEXT, `data_promo_subtitle` TEXT, `data_promo_rulesFull` TEXT, `data_promo_validityStartDate` TEXT NOT NULL, `data_promo_validityEndDate` TEXT NOT NULL, `data_promo_offerType` TEXT NOT NULL, `data_promo_discountValue` TEXT NOT NULL, `data_promo_club` TEXT, `data_promo_isPartner` INTEGER NOT NULL, `data_promo_hidePromoCode` INTEGER NOT NULL, `data_promo_mainImage` TEXT NOT NULL, `data_promo_imageLogoMobile_thumbnail` TEXT, `data_promo_imageLogoMobile_medium` TEXT, `data_promo_imageLogoMobile_fullSize` TEXT, `data_promo_imageLogoMobile_mediumLossy` TEXT, `data_promo_imageBackground_thumbnail` TEXT, `data_promo_imageBackground_medium` TEXT, `data_promo_imageBackground_fullSize` TEXT, `data_promo_imageBackground_mediumLossy` TEXT, PRIMARY KEY(`contentGuid`))")
        // Keyed by data_promo_couponCode, and selectionId is a nullable INTEGER. All seven
        // data_pickupBdPromo_ columns are NOT NULL without defaults, so an insert that leaves any
        // of them null fails with a constraint error.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedReceiptCoupon` (`contentGuid` TEXT NOT NULL, `selectionId` INTEGER, `webUrl` TEXT NOT NULL, `isBirthdayCoupon` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `data_promo_mainImage` TEXT, `data_promo_couponCode` TEXT NOT NULL, `data_promo_enabled` INTEGER NOT NULL, `data_promo_id` TEXT, `data_promo_pageId` TEXT, `data_promo_title` TEXT, `data_promo_subtitle` TEXT, `data_promo_rulesFull` TEXT, `data_promo_validityStartDate` TEXT NOT NULL, `data_promo_validityEndDate` TEXT NOT NULL, `data_promo_offerType` TEXT NOT NULL, `data_promo_discountValue` TEXT NOT NULL, `data_promo_imageCoupon_thumbnail` TEXT, `data_promo_imageCoupon_medium` TEXT, `data_promo_imageCoupon_fullSize` TEXT, `data_promo_imageCoupon_mediumLossy` TEXT, `data_pickupBdPromo_validityStartDate` TEXT NOT NULL, `data_pickupBdPromo_validityEndDate` TEXT NOT NULL, `data_pickupBdPromo_promoCode` TEXT NOT NULL, `data_pickupBdPromo_promoCodeRules` TEXT NOT NULL, `data_pickupBdPromo_barcodeRules` TEXT NOT NULL, `data_pickupBdPromo_detailsTextWithPromoCode` TEXT NOT NULL, `data_pickupBdPromo_detailsText` TEXT NOT NULL, PRIMARY KEY(`data_promo_couponCode`))")
        // Keyed by data_promo_barcode, so two cards that share a barcode cannot coexist.
        // data_promo_enabled is nullable here, while SavedReceiptCoupon declares its own
        // data_promo_enabled as NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedScratchCard` (`contentGuid` TEXT NOT NULL, `webUrl` TEXT NOT NULL, `data_promo_transferAllowed` INTEGER NOT NULL, `data_promo_buttonColor` TEXT NOT NULL, `data_promo_buttonTextColor` TEXT NOT NULL, `data_promo_mainImage` TEXT, `data_promo_barcodeType` TEXT NOT NULL, `data_promo_barcode` TEXT NOT NULL, `data_promo_enabled` INTEGER, `data_promo_id` TEXT, `data_promo_pageId` TEXT, `data_promo_title` TEXT, `data_promo_subtitle` TEXT, `data_promo_rulesFull` TEXT, `data_promo_validityStartDate` TEXT NOT NULL, `data_promo_validityEndDate` TEXT NOT NULL, `data_promo_offerType` TEXT NOT NULL, `data_promo_teaser` TEXT NOT NULL, `data_promo_discountValue` TEXT NOT NULL, `data_promo_imageFront_thumbnail` TEXT, `data_promo_imageFront_medium` TEXT, `data_promo_imageFront_fullSize` TEXT, `data_promo_imageFront_mediumLossy` TEXT, `data_promo_imageBack_thumbnail` TEXT, `data_promo_imageBack_medium` TEXT, `data_promo_imageBack_fullSize` TEXT, `data_promo_imageBack_mediumLossy` TEXT, PRIMARY KEY(`data_promo_barcode`))")
        // Keyed by card_number. The seven notification flags carry DEFAULT 0, so an INSERT that
        // omits them stores 0 instead of failing the NOT NULL check. isPaperReceiptEnabled and
        // isPaperCouponEnabled stay nullable and have no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`card_number` TEXT NOT NULL, `avatar` TEXT, `login` TEXT, `name` TEXT, `surname` TEXT, `sexId` INTEGER, `birthDate` INTEGER, `birthday` TEXT, `email` TEXT, `emailConfirmed` INTEGER, `phone_` TEXT, `phoneConfirmed` INTEGER, `crmClientNumber` TEXT NOT NULL, `suppressPaperReceipt` INTEGER NOT NULL, `suppressPaperCoupon` INTEGER NOT NULL, `appPushes` INTEGER NOT NULL, `segments` TEXT, `isOrderPushEnabled` INTEGER NOT NULL DEFAULT 0, `isPromoPushEnabled` INTEGER NOT NULL DEFAULT 0, `isPromoEmailEnabled` INTEGER NOT NULL DEFAULT 0, `isPromoSmsEnabled` INTEGER NOT NULL DEFAULT 0, `isSurveyPushEnabled` INTEGER NOT NULL DEFAULT 0, `isSurveyEmailEnabled` INTEGER NOT NULL DEFAULT 0, `isSurveySmsEnabled` INTEGER NOT NULL DEFAULT 0, `isPaperReceiptEnabled` INTEGER, `isPaperCouponEnabled` INTEGER, PRIMARY KEY(`card_number`))")
        // Keyed by pushId, and every column, including time, is NOT NULL TEXT, so each row must
        // supply all seven values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PushDataModel` (`pushPromoId` TEXT NOT NULL, `pushUserId` TEXT NOT NULL, `pushId` TEXT NOT NULL, `campaign` TEXT NOT NULL, `token` TEXT NOT NULL, `type` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`pushId`))")
        // Keyed by feature_key. The other four columns are nullable, so a feature row can exist
        // without a value or any experiment fields.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GrowthBookFeature` (`feature_key` TEXT NOT NULL, `feature_value` TEXT, `source` TEXT, `experiment_name` TEXT, `experiment_result` TEXT, PRIMARY KEY(`feature_key`))")
        // A single-column table whose only content is its primary key, so a given toggle_id is
        // either present once or absent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DeprecatedToggle` (`toggle_id` TEXT NOT NULL, PRIMARY KEY(`toggle_id`))")
        // Uses the same AUTOINCREMENT id scheme as SavedClubsStatusModel, with crashMessage as its
        // single NOT NULL payload.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CrashEventModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashMessage` TEXT NOT NULL)")
        // room_master_table holds the identity hash that Room reads at later opens to decide
        // whether the file matches the schema described here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed row id 42 keeps a single hash row and overwrites any
        // earlier value. The literal has to equal the delegate's identity hash, or the next open
        // treats the file as foreign.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '403ae5af8a0534c6e767f08770c1c6b3')")
      }

      // Drops the same eleven tables that createAllTables makes, which discards all their data.
      // room_master_table is not dropped, and a following createAllTables overwrites its hash row.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `SavedClubsStatusModel`")
        connection.execSQL("DROP TABLE IF EXISTS `SavedChildModel`")
        connection.execSQL("DROP TABLE IF EXISTS `SavedLentaGameOffer`")
        connection.execSQL("DROP TABLE IF EXISTS `SavedPromoCode`")
        connection.execSQL("DROP TABLE IF EXISTS `SavedReceiptCoupon`")
        connection.execSQL("DROP TABLE IF EXISTS `SavedScratchCard`")
        connection.execSQL("DROP TABLE IF EXISTS `UserModel`")
        connection.execSQL("DROP TABLE IF EXISTS `PushDataModel`")
        connection.execSQL("DROP TABLE IF EXISTS `GrowthBookFeature`")
        connection.execSQL("DROP TABLE IF EXISTS `DeprecatedToggle`")
        connection.execSQL("DROP TABLE IF EXISTS `CrashEventModel`")
      }

      // Nothing runs after a fresh create, so the tables from createAllTables start empty.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Called on each open so that the invalidation tracker is attached to the connection.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        // Without this call, writes to the tables listed in createInvalidationTracker would not
        // reach their observers.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes any triggers Room uses to keep full-text tables in sync, so migration statements
        // can alter or rebuild tables without those triggers firing.
        dropFtsSyncTriggers(connection)
      }

      // Nothing follows a migration here; onValidateSchema is what checks the migrated tables.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Checks tables in the same order as createAllTables and returns at the first mismatch. If
      // several tables differ, the error names only the first one. A false result makes Room treat
      // the migration or the file as invalid and stop opening the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each TableInfo.Column holds the name, the declared type, a not-null flag, the column's
        // position in the primary key (0 means not part of it), the default value text, and the
        // origin of the description. Here id is NOT NULL at key position 1, and the six other
        // columns are at 0.
        val _columnsSavedClubsStatusModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedClubsStatusModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedClubsStatusModel.put("isLentaBarClubMember", TableInfo.Column("isLentaBarClubMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedClubsStatusModel.put("lentaBarClubTeaser", TableInfo.Column("lentaBarClubTeaser", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedClubsStatusModel.put("isDiscoveryClubMember", TableInfo.Column("isDiscoveryClubMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedClubsStatusModel.put("discoveryClubUrl", TableInfo.Column("discoveryClubUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedClubsStatusModel.put("isZooClubMember", TableInfo.Column("isZooClubMember", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedClubsStatusModel.put("isZooClubApiAvailable", TableInfo.Column("isZooClubApiAvailable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No table declares foreign keys or indices, so every table's expected sets are empty. Any
        // index found in the file would therefore fail the comparison.
        val _foreignKeysSavedClubsStatusModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedClubsStatusModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedClubsStatusModel: TableInfo = TableInfo("SavedClubsStatusModel", _columnsSavedClubsStatusModel, _foreignKeysSavedClubsStatusModel,
            _indicesSavedClubsStatusModel)
        // read() queries SQLite on this connection for the table's current columns, keys and
        // indices. A table that does not exist comes back with no columns and so fails the
        // comparison.
        val _existingSavedClubsStatusModel: TableInfo = read(connection, "SavedClubsStatusModel")
        // Compares the table name, each column's details and the key sets. On a mismatch, the
        // message shows the expected description first and the found one second.
        if (!_infoSavedClubsStatusModel.equals(_existingSavedClubsStatusModel)) {
          // trimMargin removes everything up to and including each line's leading '|', so the
          // message lines start flush. The class name in parentheses ties the table to its entity
          // class.
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedClubsStatusModel(com.lansatec.database.entity.clubs.SavedClubsStatusModel).
              | Expected:
              |""".trimMargin() + _infoSavedClubsStatusModel + """
              |
              | Found:
              |""".trimMargin() + _existingSavedClubsStatusModel)
        }
        // dateOfBirth is the only column expected with notNull false, which agrees with the
        // missing NOT NULL on it in the CREATE statement.
        val _columnsSavedChildModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedChildModel.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedChildModel.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedChildModel.put("dateOfBirth", TableInfo.Column("dateOfBirth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedChildModel.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedChildModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedChildModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedChildModel: TableInfo = TableInfo("SavedChildModel", _columnsSavedChildModel, _foreignKeysSavedChildModel, _indicesSavedChildModel)
        val _existingSavedChildModel: TableInfo = read(connection, "SavedChildModel")
        if (!_infoSavedChildModel.equals(_existingSavedChildModel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedChildModel(com.lansatec.database.entity.children.SavedChildModel).
              | Expected:
              |""".trimMargin() + _infoSavedChildModel + """
              |
              | Found:
              |""".trimMargin() + _existingSavedChildModel)
        }
        // contentGuid is expected at key position 0 and data_offer_offerCode at position 1,
        // matching PRIMARY KEY(`data_offer_offerCode`). Moving the key in only one of the two
        // places makes validation fail.
        val _columnsSavedLentaGameOffer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedLentaGameOffer.put("contentGuid", TableInfo.Column("contentGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("webUrl", TableInfo.Column("webUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_offerCode", TableInfo.Column("data_offer_offerCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_displayType", TableInfo.Column("data_offer_displayType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_urlButton", TableInfo.Column("data_offer_urlButton", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // data_offer_openUrlViaBrowser is the only nullable INTEGER in this table. Each notNull
        // flag must agree with the SQL in createAllTables, or a migrated file fails validation.
        _columnsSavedLentaGameOffer.put("data_offer_openUrlViaBrowser", TableInfo.Column("data_offer_openUrlViaBrowser", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_id", TableInfo.Column("data_offer_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_title", TableInfo.Column("data_offer_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_subtitle", TableInfo.Column("data_offer_subtitle", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_rulesFull", TableInfo.Column("data_offer_rulesFull", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_validityStartDate", TableInfo.Column("data_offer_validityStartDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_validityEndDate", TableInfo.Column("data_offer_validityEndDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_offerType", TableInfo.Column("data_offer_offerType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_discountValue", TableInfo.Column("data_offer_discountValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The club column and all four data_offer_imageLogoMobile_ columns are expected nullable,
        // matching their CREATE definitions without NOT NULL.
        _columnsSavedLentaGameOffer.put("data_offer_club", TableInfo.Column("data_offer_club", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_imageLogoMobile_thumbnail", TableInfo.Column("data_offer_imageLogoMobile_thumbnail", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_imageLogoMobile_medium", TableInfo.Column("data_offer_imageLogoMobile_medium", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_imageLogoMobile_fullSize", TableInfo.Column("data_offer_imageLogoMobile_fullSize", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLentaGameOffer.put("data_offer_imageLogoMobile_mediumLossy", TableInfo.Column("data_offer_imageLogoMobile_mediumLossy", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedLentaGameOffer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedLentaGameOffer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedLentaGameOffer: TableInfo = TableInfo("SavedLentaGameOffer", _columnsSavedLentaGameOffer, _foreignKeysSavedLentaGameOffer,
            _indicesSavedLentaGameOffer)
        val _existingSavedLentaGameOffer: TableInfo = read(connection, "SavedLentaGameOffer")
        if (!_infoSavedLentaGameOffer.equals(_existingSavedLentaGameOffer)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedLentaGameOffer(com.lansatec.database.entity.clubs.SavedLentaGameOffer).
              | Expected:
              |""".trimMargin() + _infoSavedLentaGameOffer + """
              |
              | Found:
              |""".trimMargin() + _existingSavedLentaGameOffer)
        }
        // contentGuid is at key position 1 here, unlike the offer, coupon and scratch card tables,
        // where contentGuid is at position 0.
        val _columnsSavedPromoCode: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedPromoCode.put("contentGuid", TableInfo.Column("contentGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("webUrl", TableInfo.Column("webUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_promoCode", TableInfo.Column("data_promo_promoCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_displayType", TableInfo.Column("data_promo_displayType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // From data_promo_urlButton through data_promo_rulesFull, all six columns are expected
        // nullable, matching the CREATE statement.
        _columnsSavedPromoCode.put("data_promo_urlButton", TableInfo.Column("data_promo_urlButton", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_openUrlViaBrowser", TableInfo.Column("data_promo_openUrlViaBrowser", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_id", TableInfo.Column("data_promo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_title", TableInfo.Column("data_promo_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_subtitle", TableInfo.Column("data_promo_subtitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_rulesFull", TableInfo.Column("data_promo_rulesFull", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_validityStartDate", TableInfo.Column("data_promo_validityStartDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_validityEndDate", TableInfo.Column("data_promo_validityEndDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_offerType", TableInfo.Column("data_promo_offerType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_discountValue", TableInfo.Column("data_promo_discountValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_club", TableInfo.Column("data_promo_club", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_isPartner", TableInfo.Column("data_promo_isPartner", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_hidePromoCode", TableInfo.Column("data_promo_hidePromoCode", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // data_promo_mainImage is expected NOT NULL here but nullable in SavedReceiptCoupon and
        // SavedScratchCard, because each table is checked only against its own description.
        _columnsSavedPromoCode.put("data_promo_mainImage", TableInfo.Column("data_promo_mainImage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageLogoMobile_thumbnail", TableInfo.Column("data_promo_imageLogoMobile_thumbnail", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageLogoMobile_medium", TableInfo.Column("data_promo_imageLogoMobile_medium", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageLogoMobile_fullSize", TableInfo.Column("data_promo_imageLogoMobile_fullSize", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageLogoMobile_mediumLossy", TableInfo.Column("data_promo_imageLogoMobile_mediumLossy", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageBackground_thumbnail", TableInfo.Column("data_promo_imageBackground_thumbnail", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageBackground_medium", TableInfo.Column("data_promo_imageBackground_medium", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageBackground_fullSize", TableInfo.Column("data_promo_imageBackground_fullSize", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPromoCode.put("data_promo_imageBackground_mediumLossy", TableInfo.Column("data_promo_imageBackground_mediumLossy", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedPromoCode: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedPromoCode: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedPromoCode: TableInfo = TableInfo("SavedPromoCode", _columnsSavedPromoCode, _foreignKeysSavedPromoCode, _indicesSavedPromoCode)
        val _existingSavedPromoCode: TableInfo = read(connection, "SavedPromoCode")
        if (!_infoSavedPromoCode.equals(_existingSavedPromoCode)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedPromoCode(com.lansatec.database.entity.clubs.SavedPromoCode).
              | Expected:
              |""".trimMargin() + _infoSavedPromoCode + """
              |
              | Found:
              |""".trimMargin() + _existingSavedPromoCode)
        }
        // The expected map for SavedReceiptCoupon holds 28 columns, the same 28 as its CREATE
        // statement, with data_promo_couponCode at key position 1. Adding a column to only one of
        // the two makes read() and this map disagree.
        val _columnsSavedReceiptCoupon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedReceiptCoupon.put("contentGuid", TableInfo.Column("contentGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("selectionId", TableInfo.Column("selectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("webUrl", TableInfo.Column("webUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("isBirthdayCoupon", TableInfo.Column("isBirthdayCoupon", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_mainImage", TableInfo.Column("data_promo_mainImage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_couponCode", TableInfo.Column("data_promo_couponCode", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // data_promo_enabled is expected NOT NULL here, the opposite of the same-named column in
        // SavedScratchCard.
        _columnsSavedReceiptCoupon.put("data_promo_enabled", TableInfo.Column("data_promo_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_id", TableInfo.Column("data_promo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_pageId", TableInfo.Column("data_promo_pageId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_title", TableInfo.Column("data_promo_title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_subtitle", TableInfo.Column("data_promo_subtitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_rulesFull", TableInfo.Column("data_promo_rulesFull", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_validityStartDate", TableInfo.Column("data_promo_validityStartDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_validityEndDate", TableInfo.Column("data_promo_validityEndDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_offerType", TableInfo.Column("data_promo_offerType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_discountValue", TableInfo.Column("data_promo_discountValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_imageCoupon_thumbnail", TableInfo.Column("data_promo_imageCoupon_thumbnail", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_imageCoupon_medium", TableInfo.Column("data_promo_imageCoupon_medium", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_imageCoupon_fullSize", TableInfo.Column("data_promo_imageCoupon_fullSize", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_promo_imageCoupon_mediumLossy", TableInfo.Column("data_promo_imageCoupon_mediumLossy", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // All seven data_pickupBdPromo_ columns are expected NOT NULL with no default, matching
        // the CREATE statement.
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_validityStartDate",
            TableInfo.Column("data_pickupBdPromo_validityStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_validityEndDate",
            TableInfo.Column("data_pickupBdPromo_validityEndDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_promoCode", TableInfo.Column("data_pickupBdPromo_promoCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_promoCodeRules",
            TableInfo.Column("data_pickupBdPromo_promoCodeRules", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_barcodeRules",
            TableInfo.Column("data_pickupBdPromo_barcodeRules", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_detailsTextWithPromoCode",
            TableInfo.Column("data_pickupBdPromo_detailsTextWithPromoCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedReceiptCoupon.put("data_pickupBdPromo_detailsText", TableInfo.Column("data_pickupBdPromo_detailsText", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedReceiptCoupon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedReceiptCoupon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedReceiptCoupon: TableInfo = TableInfo("SavedReceiptCoupon", _columnsSavedReceiptCoupon, _foreignKeysSavedReceiptCoupon,
            _indicesSavedReceiptCoupon)
        val _existingSavedReceiptCoupon: TableInfo = read(connection, "SavedReceiptCoupon")
        if (!_infoSavedReceiptCoupon.equals(_existingSavedReceiptCoupon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedReceiptCoupon(com.lansatec.database.entity.clubs.SavedReceiptCoupon).
              | Expected:
              |""".trimMargin() + _infoSavedReceiptCoupon + """
              |
              | Found:
              |""".trimMargin() + _existingSavedReceiptCoupon)
        }
        // data_promo_barcode is the key column at position 1. contentGuid and webUrl are NOT NULL
        // but not part of the key.
        val _columnsSavedScratchCard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedScratchCard.put("contentGuid", TableInfo.Column("contentGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("webUrl", TableInfo.Column("webUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_transferAllowed", TableInfo.Column("data_promo_transferAllowed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_buttonColor", TableInfo.Column("data_promo_buttonColor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_buttonTextColor", TableInfo.Column("data_promo_buttonTextColor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_mainImage", TableInfo.Column("data_promo_mainImage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_barcodeType", TableInfo.Column("data_promo_barcodeType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_barcode", TableInfo.Column("data_promo_barcode", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Expected nullable here, which matches the CREATE statement's plain INTEGER for
        // data_promo_enabled in this table.
        _columnsSavedScratchCard.put("data_promo_enabled", TableInfo.Column("data_promo_enabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_id", TableInfo.Column("data_promo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_pageId", TableInfo.Column("data_promo_pageId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_title", TableInfo.Column("data_promo_title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_subtitle", TableInfo.Column("data_promo_subtitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_rulesFull", TableInfo.Column("data_promo_rulesFull", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_validityStartDate", TableInfo.Column("data_promo_validityStartDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_validityEndDate", TableInfo.Column("data_promo_validityEndDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_offerType", TableInfo.Column("data_promo_offerType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_teaser", TableInfo.Column("data_promo_teaser", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_discountValue", TableInfo.Column("data_promo_discountValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageFront_thumbnail", TableInfo.Column("data_promo_imageFront_thumbnail", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageFront_medium", TableInfo.Column("data_promo_imageFront_medium", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageFront_fullSize", TableInfo.Column("data_promo_imageFront_fullSize", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageFront_mediumLossy", TableInfo.Column("data_promo_imageFront_mediumLossy", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageBack_thumbnail", TableInfo.Column("data_promo_imageBack_thumbnail", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageBack_medium", TableInfo.Column("data_promo_imageBack_medium", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageBack_fullSize", TableInfo.Column("data_promo_imageBack_fullSize", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedScratchCard.put("data_promo_imageBack_mediumLossy", TableInfo.Column("data_promo_imageBack_mediumLossy", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedScratchCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedScratchCard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedScratchCard: TableInfo = TableInfo("SavedScratchCard", _columnsSavedScratchCard, _foreignKeysSavedScratchCard,
            _indicesSavedScratchCard)
        val _existingSavedScratchCard: TableInfo = read(connection, "SavedScratchCard")
        if (!_infoSavedScratchCard.equals(_existingSavedScratchCard)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedScratchCard(com.lansatec.database.entity.clubs.SavedScratchCard).
              | Expected:
              |""".trimMargin() + _infoSavedScratchCard + """
              |
              | Found:
              |""".trimMargin() + _existingSavedScratchCard)
        }
        // card_number is expected at key position 1 as the table's only key column. Most profile
        // columns that follow are nullable.
        val _columnsUserModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserModel.put("card_number", TableInfo.Column("card_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("login", TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("surname", TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("sexId", TableInfo.Column("sexId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("birthDate", TableInfo.Column("birthDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("birthday", TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("emailConfirmed", TableInfo.Column("emailConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("phone_", TableInfo.Column("phone_", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("phoneConfirmed", TableInfo.Column("phoneConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // crmClientNumber and the three columns after it are NOT NULL without defaults, so every
        // stored user row needs them.
        _columnsUserModel.put("crmClientNumber", TableInfo.Column("crmClientNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("suppressPaperReceipt", TableInfo.Column("suppressPaperReceipt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("suppressPaperCoupon", TableInfo.Column("suppressPaperCoupon", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("appPushes", TableInfo.Column("appPushes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("segments", TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This and the next six flags are expected with default "0". The expected default has to
        // agree with the DEFAULT 0 clauses in createAllTables, so changing the default in one
        // place but not the other makes validation fail.
        _columnsUserModel.put("isOrderPushEnabled", TableInfo.Column("isOrderPushEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isPromoPushEnabled", TableInfo.Column("isPromoPushEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isPromoEmailEnabled", TableInfo.Column("isPromoEmailEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isPromoSmsEnabled", TableInfo.Column("isPromoSmsEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isSurveyPushEnabled", TableInfo.Column("isSurveyPushEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isSurveyEmailEnabled", TableInfo.Column("isSurveyEmailEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isSurveySmsEnabled", TableInfo.Column("isSurveySmsEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The two paper flags are expected with neither a not-null flag nor a default, matching
        // their CREATE definitions.
        _columnsUserModel.put("isPaperReceiptEnabled", TableInfo.Column("isPaperReceiptEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserModel.put("isPaperCouponEnabled", TableInfo.Column("isPaperCouponEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserModel: TableInfo = TableInfo("UserModel", _columnsUserModel, _foreignKeysUserModel, _indicesUserModel)
        val _existingUserModel: TableInfo = read(connection, "UserModel")
        if (!_infoUserModel.equals(_existingUserModel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UserModel(com.lansatec.database.entity.profile.UserModel).
              | Expected:
              |""".trimMargin() + _infoUserModel + """
              |
              | Found:
              |""".trimMargin() + _existingUserModel)
        }
        // pushId at key position 1 is the only key column, and all seven columns are expected NOT
        // NULL.
        val _columnsPushDataModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPushDataModel.put("pushPromoId", TableInfo.Column("pushPromoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushDataModel.put("pushUserId", TableInfo.Column("pushUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushDataModel.put("pushId", TableInfo.Column("pushId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushDataModel.put("campaign", TableInfo.Column("campaign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushDataModel.put("token", TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushDataModel.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushDataModel.put("time", TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushDataModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushDataModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushDataModel: TableInfo = TableInfo("PushDataModel", _columnsPushDataModel, _foreignKeysPushDataModel, _indicesPushDataModel)
        val _existingPushDataModel: TableInfo = read(connection, "PushDataModel")
        if (!_infoPushDataModel.equals(_existingPushDataModel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PushDataModel(com.lansatec.database.entity.push.PushDataModel).
              | Expected:
              |""".trimMargin() + _infoPushDataModel + """
              |
              | Found:
              |""".trimMargin() + _existingPushDataModel)
        }
        // feature_key is the only NOT NULL column; the other four are expected nullable.
        val _columnsGrowthBookFeature: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGrowthBookFeature.put("feature_key", TableInfo.Column("feature_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrowthBookFeature.put("feature_value", TableInfo.Column("feature_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrowthBookFeature.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrowthBookFeature.put("experiment_name", TableInfo.Column("experiment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrowthBookFeature.put("experiment_result", TableInfo.Column("experiment_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGrowthBookFeature: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGrowthBookFeature: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGrowthBookFeature: TableInfo = TableInfo("GrowthBookFeature", _columnsGrowthBookFeature, _foreignKeysGrowthBookFeature,
            _indicesGrowthBookFeature)
        val _existingGrowthBookFeature: TableInfo = read(connection, "GrowthBookFeature")
        if (!_infoGrowthBookFeature.equals(_existingGrowthBookFeature)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GrowthBookFeature(com.lansatec.database.entity.growthbook.GrowthBookFeature).
              | Expected:
              |""".trimMargin() + _infoGrowthBookFeature + """
              |
              | Found:
              |""".trimMargin() + _existingGrowthBookFeature)
        }
        // The table's single column, toggle_id, is the whole primary key.
        val _columnsDeprecatedToggle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeprecatedToggle.put("toggle_id", TableInfo.Column("toggle_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeprecatedToggle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDeprecatedToggle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDeprecatedToggle: TableInfo = TableInfo("DeprecatedToggle", _columnsDeprecatedToggle, _foreignKeysDeprecatedToggle,
            _indicesDeprecatedToggle)
        val _existingDeprecatedToggle: TableInfo = read(connection, "DeprecatedToggle")
        if (!_infoDeprecatedToggle.equals(_existingDeprecatedToggle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DeprecatedToggle(com.lansatec.database.entity.growthbook.DeprecatedToggle).
              | Expected:
              |""".trimMargin() + _infoDeprecatedToggle + """
              |
              | Found:
              |""".trimMargin() + _existingDeprecatedToggle)
        }
        // Declared INTEGER with key position 1, which makes id the rowid alias that AUTOINCREMENT
        // in createAllTables depends on.
        val _columnsCrashEventModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCrashEventModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCrashEventModel.put("crashMessage", TableInfo.Column("crashMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCrashEventModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCrashEventModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCrashEventModel: TableInfo = TableInfo("CrashEventModel", _columnsCrashEventModel, _foreignKeysCrashEventModel,
            _indicesCrashEventModel)
        val _existingCrashEventModel: TableInfo = read(connection, "CrashEventModel")
        if (!_infoCrashEventModel.equals(_existingCrashEventModel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CrashEventModel(com.lansatec.database.entity.crash.CrashEventModel).
              | Expected:
              |""".trimMargin() + _infoCrashEventModel + """
              |
              | Found:
              |""".trimMargin() + _existingCrashEventModel)
        }
        // Reached only when all eleven tables matched. A true result with a null message tells
        // Room the file's schema is acceptable.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Room keeps this delegate and drives its hooks. It is returned as the marker type that the
    // base class declares.
    return _openDelegate
  }

  /**
   * Deletes every row from the eleven listed tables and keeps the tables themselves.
   */
  public override fun clearAllTables() {
    // room_master_table is not listed, so the stored hash still matches after clearing. The false
    // argument tells performClear that there are no foreign keys whose checks need deferring. Room
    // refuses to run this on the main thread.
    super.performClear(false, "SavedClubsStatusModel", "SavedChildModel", "SavedLentaGameOffer",
        "SavedPromoCode", "SavedReceiptCoupon", "SavedScratchCard", "UserModel", "PushDataModel",
        "GrowthBookFeature", "DeprecatedToggle", "CrashEventModel")
  }

  /**
   * Returns an empty set, so the builder never has to supply an auto-migration spec instance.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each of the ten DAO interfaces to the converter classes that must be provided when the
   * database is built. Every list is empty, so no provided type converters are required.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SavedClubsStatusDao::class, emptyList())
    _typeConvertersMap.put(SavedChildrenDao::class, emptyList())
    _typeConvertersMap.put(SavedScratchCardDao::class, emptyList())
    _typeConvertersMap.put(SavedReceiptCouponDao::class, emptyList())
    _typeConvertersMap.put(SavedPromoCodeDao::class, emptyList())
    _typeConvertersMap.put(SavedLentaGameOfferDao::class, emptyList())
    _typeConvertersMap.put(UserDao::class, emptyList())
    _typeConvertersMap.put(PushDataDao::class, emptyList())
    _typeConvertersMap.put(GrowthBookDao::class, emptyList())
    _typeConvertersMap.put(CrashEventDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * The first read builds the DAO through its Lazy field, and later reads return that same object.
   */
  public override val savedClubsStatusDao: SavedClubsStatusDao
    get() = _savedClubsStatusDao.value

  public override val savedChildrenDao: SavedChildrenDao
    get() = _savedChildrenDao.value

  /**
   * The property is named scratchCardDao but reads _savedScratchCardDao, so it returns the lazily
   * built SavedScratchCardDao.
   */
  public override val scratchCardDao: SavedScratchCardDao
    get() = _savedScratchCardDao.value

  /**
   * The property is named receiptCouponDao but reads _savedReceiptCouponDao, so it returns the
   * single lazily built instance.
   */
  public override val receiptCouponDao: SavedReceiptCouponDao
    get() = _savedReceiptCouponDao.value

  /**
   * The property is named promoCodeDao but reads _savedPromoCodeDao; repeated reads return the
   * same DAO.
   */
  public override val promoCodeDao: SavedPromoCodeDao
    get() = _savedPromoCodeDao.value

  /**
   * The property is named lentaGameDao but reads _savedLentaGameOfferDao, built on first access.
   */
  public override val lentaGameDao: SavedLentaGameOfferDao
    get() = _savedLentaGameOfferDao.value

  /**
   * Returns the UserDao instance held by _userDao, creating it on the first call.
   */
  public override val userDao: UserDao
    get() = _userDao.value

  /**
   * Returns the single PushDataDao held by its Lazy field.
   */
  public override val pushDataDao: PushDataDao
    get() = _pushDataDao.value

  /**
   * Returns the single GrowthBookDao held by its Lazy field.
   */
  public override val growthBookDao: GrowthBookDao
    get() = _growthBookDao.value

  /**
   * Returns the single CrashEventDao held by its Lazy field.
   */
  public override val crashEventDao: CrashEventDao
    get() = _crashEventDao.value
}
