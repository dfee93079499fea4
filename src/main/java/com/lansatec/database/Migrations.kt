/*
 * Defines the Room schema upgrades for the app's local SQLite database, from version 4 through
 * version 30, with each step a Migration object whose migrate method runs raw SQL. Room picks the
 * migrations whose start and end versions link the installed version to the current one and runs
 * them in sequence. For example, an upgrade from 12 to 15 runs the 12→13, 13→14 and 14→15 steps in
 * that order. The steps are of three kinds: adding columns with ALTER TABLE, creating or dropping
 * whole tables, and rebuilding a table by creating a copy with the new schema, copying rows into
 * it, dropping the old table and renaming the copy. After the migrations, Room checks each table
 * against its entity definition, so the SQL here must produce exactly the columns the entities
 * expect.
 */
package com.lansatec.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds every migration as a field of a singleton, so all callers share the same Migration
 * instances; none of them keeps any state between runs.
 */
object Migrations {
    @JvmField
    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // selectionId is nullable and has no default, so every existing coupon row reads NULL
            // in it after the upgrade.
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `selectionId` INTEGER")
        }
    }

    @JvmField
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only accepts a NOT NULL column in ALTER TABLE ADD COLUMN when the column has
            // a non-null default, so each of these six columns declares one and every existing
            // coupon row receives that default.
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_validityStartDate` TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_validityEndDate` TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_promoCode` TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_promoCodeRules` TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_barcodeRules` TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_detailsTextWithPromoCode` TEXT NOT NULL DEFAULT \"\"")
        }
    }

    @JvmField
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Removes the table together with all its saved rows. Without IF EXISTS, this
            // statement throws when the table is absent, and that aborts the upgrade.
            database.execSQL("DROP TABLE `SavedSubscriptionCoupon`")
        }
    }

    @JvmField
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes this statement a no-op when a UserModel table already exists, so
            // such a table keeps its old columns instead of gaining the ones listed here.
            // card_number is the primary key, and only five columns reject NULL: card_number,
            // crmClientNumber and the three flags.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `UserModel` (
    `card_number` TEXT NOT NULL,
    `avatar` TEXT,
    `login` TEXT,
    `name` TEXT,
    `surname` TEXT,
    `sexId` INTEGER,
    `birthDate` INTEGER,
    `birthday` TEXT,
    `email` TEXT,
    `emailConfirmed` INTEGER,
    `emailChange` TEXT,
    `hasAvatar` INTEGER,
    `phone_` TEXT,
    `phoneConfirmed` INTEGER,
    `trusted` INTEGER,
    `registrationDate` TEXT,
    `userType` TEXT,
    `hasCertificate` INTEGER,
    `loyaltyCardList` TEXT,
    `loyalClient` INTEGER,
    `overEighteen` INTEGER,
    `unreadMessagesCount` INTEGER,
    `chatToken` TEXT,
    `crmClientNumber` TEXT NOT NULL,
    `suppressPaperReceipt` INTEGER NOT NULL,
    `suppressPaperCoupon` INTEGER NOT NULL,
    `appPushes` INTEGER NOT NULL,
    `segments` TEXT,
    `id` INTEGER,
    `houseNumber` TEXT,
    `flatNumber` TEXT,
    `entrance` TEXT,
    `flatFloor` TEXT,
    `information` TEXT,
    `isVacationHome` INTEGER,
    `selected` INTEGER,
    `townTitle` TEXT,
    `district` TEXT,
    `districtId` INTEGER,
    `editable` INTEGER,
    `streetTitle` TEXT,
    `houseFrame` TEXT,
    `houseBuilding` TEXT,
    `zoneType` TEXT,
    `addressCityAction` TEXT,
    `townId` TEXT,
    `phone` TEXT,
    `isOffice` INTEGER,
    `passRequired` INTEGER,
    `isLastUsed` INTEGER,
    `intercom` TEXT,
    `buildingType` TEXT,
    `deliveryStoreId` TEXT,
    `deliveryStoreCityName` TEXT,
    `latitude` REAL,
    `longitude` REAL,
    PRIMARY KEY(`card_number`)
)"""
            )
        }
    }

    @JvmField
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Identifiers are unquoted here. pushId is the primary key, so a second row with the
            // same pushId conflicts, and all seven columns reject NULL.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS PushDataModel (
                pushId TEXT PRIMARY KEY NOT NULL,
                pushPromoId TEXT NOT NULL,
                pushUserId TEXT NOT NULL,
                campaign TEXT NOT NULL,
                token TEXT NOT NULL,
                type TEXT NOT NULL,
                time TEXT NOT NULL
            )
            """
            )
        }
    }

    @JvmField
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Removes columns such as houseNumber, latitude and chatToken from UserModel by
            // rebuilding the table. Copying into a fresh table is the column-removal route that
            // works on SQLite versions without ALTER TABLE DROP COLUMN. The new table keeps 18 of
            // the columns created in the 7→8 step.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `UserModel_2` (
    `card_number` TEXT NOT NULL,
    `avatar` TEXT,
    `login` TEXT,
    `name` TEXT,
    `surname` TEXT,
    `sexId` INTEGER,
    `birthDate` INTEGER,
    `birthday` TEXT,
    `email` TEXT,
    `emailConfirmed` INTEGER,
    `phone_` TEXT,
    `phoneConfirmed` INTEGER,
    `unreadMessagesCount` INTEGER,
    `crmClientNumber` TEXT NOT NULL,
    `suppressPaperReceipt` INTEGER NOT NULL,
    `suppressPaperCoupon` INTEGER NOT NULL,
    `appPushes` INTEGER NOT NULL,
    `segments` TEXT,
    PRIMARY KEY(`card_number`)
)"""
            )

            // INSERT … SELECT matches columns by position, so the two lists must stay in the same
            // order. A NULL in card_number, in crmClientNumber or in one of the three NOT NULL
            // flags makes the insert fail, and the whole migration throws.
            database.execSQL(
                """INSERT INTO `UserModel_2` (
    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
    `unreadMessagesCount`, `crmClientNumber`, `suppressPaperReceipt`,
    `suppressPaperCoupon`, `appPushes`, `segments`
)
SELECT
    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
    `unreadMessagesCount`, `crmClientNumber`, `suppressPaperReceipt`,
    `suppressPaperCoupon`, `appPushes`, `segments`
FROM `UserModel`"""
            )

            // The drop must come before the rename, because SQLite refuses to rename UserModel_2
            // to a name that an existing table still holds.
            database.execSQL("DROP TABLE `UserModel`")
            // After the rename, the table carries the name the entity expects, with the copied
            // rows and the card_number key intact.
            database.execSQL("ALTER TABLE `UserModel_2` RENAME TO `UserModel`")
        }
    }

    @JvmField
    val MIGRATION_10_11 = object : Migration(10, 11) {
       override fun migrate(database: SupportSQLiteDatabase) {
           // NOT NULL with DEFAULT 0 gives every existing clubs row 0 in isDiscoveryClubMember.
           // discoveryClubUrl receives its declared default in the same way.
           database.execSQL("ALTER TABLE `SavedClubsStatusModel` ADD COLUMN `isDiscoveryClubMember` INTEGER NOT NULL DEFAULT 0")
           database.execSQL("ALTER TABLE `SavedClubsStatusModel` ADD COLUMN `discoveryClubUrl` TEXT NOT NULL DEFAULT \"\"")
       }
    }

    @JvmField
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates an empty table keyed by feature_key, so at most one row exists per key;
            // every other column allows NULL.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `GrowthBookFeature` (
    `feature_key` TEXT PRIMARY KEY NOT NULL,
    `feature_value` TEXT,
    `source` TEXT,
    `experiment_name` TEXT,
    `experiment_result` TEXT
)"""
            )
        }
    }

    @JvmField
    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing promo codes get 0 in data_promo_isPartner. The NOT NULL constraint needs
            // that default for ADD COLUMN to succeed on a table that already has rows.
            database.execSQL("ALTER TABLE `SavedPromoCode` ADD COLUMN `data_promo_isPartner` INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each column gets its own statement, because SQLite's ADD COLUMN adds exactly one
            // column per statement.
            database.execSQL("ALTER TABLE `SavedPromoCode` ADD COLUMN `data_promo_hidePromoCode` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `SavedPromoCode` ADD COLUMN `data_promo_mainImage` TEXT NOT NULL DEFAULT \"\"")
        }
    }

    @JvmField
    val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds a sibling of the detailsTextWithPromoCode column from the 5→6 step; existing
            // rows receive its declared default.
            database.execSQL("ALTER TABLE `SavedReceiptCoupon` ADD COLUMN `data_pickupBdPromo_detailsText` TEXT NOT NULL DEFAULT \"\"")
        }
    }

    @JvmField
    val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // restriction is nullable with no default, so every existing row reads NULL in it
            // until the row is rewritten.
            database.execSQL("ALTER TABLE `SavedPersonalPromo` ADD COLUMN `restriction` TEXT")
        }
    }

    @JvmField
    val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates a one-column table whose primary key lets each toggle_id appear at most
            // once.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `DeprecatedToggle` (`toggle_id` TEXT PRIMARY KEY NOT NULL)"
            )
        }
    }

    @JvmField
    val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both flags start at 0 for every existing row, because of the NOT NULL DEFAULT 0
            // declaration.
            database.execSQL("ALTER TABLE `SavedClubsStatusModel` ADD COLUMN `isZooClubMember` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `SavedClubsStatusModel` ADD COLUMN `isZooClubApiAvailable` INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // leaveOrderAtDoor is nullable with no default, so existing users get NULL. The 19→20
            // rebuild below does not list this column, so the column and its values are no longer
            // present from version 20 onward.
            database.execSQL("ALTER TABLE `UserModel` ADD COLUMN `leaveOrderAtDoor` INTEGER")
        }
    }

    @JvmField
    val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Repeats the 9→10 rebuild: the 18-column table is recreated and filled, which removes
            // leaveOrderAtDoor and any other column not listed. trimIndent only strips the leading
            // whitespace shared by the lines of the literal; SQLite accepts the statement either
            // way.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `UserModel_2` (
                    `card_number` TEXT NOT NULL,
                    `avatar` TEXT,
                    `login` TEXT,
                    `name` TEXT,
                    `surname` TEXT,
                    `sexId` INTEGER,
                    `birthDate` INTEGER,
                    `birthday` TEXT,
                    `email` TEXT,
                    `emailConfirmed` INTEGER,
                    `phone_` TEXT,
                    `phoneConfirmed` INTEGER,
                    `unreadMessagesCount` INTEGER,
                    `crmClientNumber` TEXT NOT NULL,
                    `suppressPaperReceipt` INTEGER NOT NULL,
                    `suppressPaperCoupon` INTEGER NOT NULL,
                    `appPushes` INTEGER NOT NULL,
                    `segments` TEXT,
                    PRIMARY KEY(`card_number`)
                )
            """.trimIndent())

            // Columns are named on both sides, so the copy does not depend on the physical order
            // of columns in the old table.
            database.execSQL("""
                INSERT INTO `UserModel_2` (
                    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
                    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
                    `unreadMessagesCount`, `crmClientNumber`, `suppressPaperReceipt`,
                    `suppressPaperCoupon`, `appPushes`, `segments`
                )
                SELECT
                    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
                    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
                    `unreadMessagesCount`, `crmClientNumber`, `suppressPaperReceipt`,
                    `suppressPaperCoupon`, `appPushes`, `segments`
                FROM `UserModel`
            """.trimIndent())

            // Order matters here as it does in 9→10: copy, then drop, then rename. Dropping first
            // would lose every user row.
            database.execSQL("DROP TABLE `UserModel`")
            database.execSQL("ALTER TABLE `UserModel_2` RENAME TO `UserModel`")
        }
    }

    @JvmField
    val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Removes any UserModel_2 left over from an earlier run. Otherwise CREATE TABLE IF NOT
            // EXISTS would keep that table with its old schema and rows, and the copy would then
            // hit primary-key conflicts for card numbers already present there.
            database.execSQL("DROP TABLE IF EXISTS `UserModel_2`")

            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `UserModel_2` (
                    `card_number` TEXT NOT NULL,
                    `avatar` TEXT,
                    `login` TEXT,
                    `name` TEXT,
                    `surname` TEXT,
                    `sexId` INTEGER,
                    `birthDate` INTEGER,
                    `birthday` TEXT,
                    `email` TEXT,
                    `emailConfirmed` INTEGER,
                    `phone_` TEXT,
                    `phoneConfirmed` INTEGER,
                    `unreadMessagesCount` INTEGER,
                    `crmClientNumber` TEXT NOT NULL,
                    `suppressPaperReceipt` INTEGER NOT NULL,
                    `suppressPaperCoupon` INTEGER NOT NULL,
                    `appPushes` INTEGER NOT NULL,
                    `segments` TEXT,
                    PRIMARY KEY(`card_number`)
                )
            """.trimIndent())

            // The same 18 columns are copied as in the two earlier rebuilds. Any row with NULL in
            // a NOT NULL column makes this insert throw.
            database.execSQL("""
                INSERT INTO `UserModel_2` (
                    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
                    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
                    `unreadMessagesCount`, `crmClientNumber`, `suppressPaperReceipt`,
                    `suppressPaperCoupon`, `appPushes`, `segments`
                )
                SELECT
                    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
                    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
                    `unreadMessagesCount`, `crmClientNumber`, `suppressPaperReceipt`,
                    `suppressPaperCoupon`, `appPushes`, `segments`
                FROM `UserModel`
            """.trimIndent())

            // Leaves UserModel with the same 18 columns it had after version 20, with the rows
            // refreshed from the copy.
            database.execSQL("DROP TABLE `UserModel`")
            database.execSQL("ALTER TABLE `UserModel_2` RENAME TO `UserModel`")
        }
    }
    @JvmField
    val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds the clubs table with id as INTEGER PRIMARY KEY AUTOINCREMENT. SQLite can
            // only set that at table creation, so the rows have to move into a fresh table. With
            // AUTOINCREMENT, SQLite never hands out an id at or below the largest id it has
            // recorded for this table.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `SavedClubsStatusModel_2` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `isLentaBarClubMember` INTEGER NOT NULL,
                    `lentaBarClubTeaser` TEXT NOT NULL,
                    `isInChildhoodClub` INTEGER NOT NULL,
                    `isChildrenConfirmed` INTEGER NOT NULL,
                    `children` TEXT NOT NULL,
                    `isDiscoveryClubMember` INTEGER NOT NULL,
                    `discoveryClubUrl` TEXT NOT NULL,
                    `isZooClubMember` INTEGER NOT NULL,
                    `isZooClubApiAvailable` INTEGER NOT NULL
                )
            """.trimIndent())

            // Copying id explicitly keeps each row's key, and AUTOINCREMENT records the largest
            // copied id. For example, if the copied ids are 1 and 3, the next id SQLite assigns is
            // 4. A NULL in any NOT NULL column of an old row makes this insert fail.
            database.execSQL("""
                INSERT INTO `SavedClubsStatusModel_2` (
                    `id`,
                    `isLentaBarClubMember`,
                    `lentaBarClubTeaser`,
                    `isInChildhoodClub`,
                    `isChildrenConfirmed`,
                    `children`,
                    `isDiscoveryClubMember`,
                    `discoveryClubUrl`,
                    `isZooClubMember`,
                    `isZooClubApiAvailable`
                )
                SELECT
                    `id`,
                    `isLentaBarClubMember`,
                    `lentaBarClubTeaser`,
                    `isInChildhoodClub`,
                    `isChildrenConfirmed`,
                    `children`,
                    `isDiscoveryClubMember`,
                    `discoveryClubUrl`,
                    `isZooClubMember`,
                    `isZooClubApiAvailable`
                FROM `SavedClubsStatusModel`
            """.trimIndent())

            // The old table is dropped only after the copy succeeds, so the rename on the next
            // line has a free name to take.
            database.execSQL("DROP TABLE `SavedClubsStatusModel`")
            database.execSQL("ALTER TABLE `SavedClubsStatusModel_2` RENAME TO `SavedClubsStatusModel`")
        }
    }

    @JvmField
    val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates a new empty table. SQLite assigns id when an insert leaves it NULL, and
            // crashMessage must always be non-null.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `CrashEventModel` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `crashMessage` TEXT NOT NULL
                )
            """.trimIndent())
        }
    }

    @JvmField
    val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // All seven preference flags are NOT NULL with DEFAULT 0, so every existing user
            // starts with each flag at 0. The unquoted table name refers to the same UserModel.
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isOrderPushEnabled INTEGER NOT NULL DEFAULT 0")

            database.execSQL("ALTER TABLE UserModel ADD COLUMN isPromoPushEnabled INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isPromoEmailEnabled INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isPromoSmsEnabled INTEGER NOT NULL DEFAULT 0")

            // Unlike the flags from 23→24, the survey flags have their own columns per channel;
            // each one is independent and starts at 0.
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isSurveyPushEnabled INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isSurveyEmailEnabled INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isSurveySmsEnabled INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Unlike the flags from 23→24, these two columns are nullable with no default, so
            // existing users get NULL rather than 0.
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isPaperReceiptEnabled INTEGER")
            database.execSQL("ALTER TABLE UserModel ADD COLUMN isPaperCouponEnabled INTEGER")
        }
    }

    @JvmField
    val MIGRATION_25_26 = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds SavedPersonalPromo with the 23 columns listed, keyed by id. Like the other
            // rebuilds, it runs in four steps: create, copy, drop, rename.
            database.execSQL(
                """
        CREATE TABLE IF NOT EXISTS `SavedPersonalPromo_new` (
            `id` TEXT NOT NULL,
            `title` TEXT NOT NULL,
            `contentGuid` TEXT,
            `subtitle` TEXT,
            `description` TEXT NOT NULL,
            `discount` TEXT NOT NULL,
            `image_thumbnail` TEXT,
            `image_medium` TEXT,
            `image_full` TEXT,
            `image_mediumLossy` TEXT,
            `background_image_thumbnail` TEXT,
            `background_image_medium` TEXT,
            `background_image_full` TEXT,
            `background_image_mediumLossy` TEXT,
            `validityStartDate` TEXT NOT NULL,
            `validityEndDate` TEXT NOT NULL,
            `barcodeType` TEXT NOT NULL,
            `barcode` TEXT NOT NULL,
            `isSkusAvailable` INTEGER NOT NULL,
            `offerType` TEXT,
            `enabled` INTEGER NOT NULL,
            `rulesFull` TEXT NOT NULL,
            `restriction` TEXT,
            PRIMARY KEY(`id`)
        )
        """.trimIndent()
            )

            // Any old column missing from this list is lost when the old table is dropped. If an
            // old row holds NULL in a NOT NULL column such as title or barcode, or if two rows
            // share an id, the plain INSERT fails and the migration throws.
            database.execSQL(
                """
        INSERT INTO `SavedPersonalPromo_new` (
            `id`, `title`, `contentGuid`, `subtitle`, `description`, `discount`,
            `image_thumbnail`, `image_medium`, `image_full`, `image_mediumLossy`,
            `background_image_thumbnail`, `background_image_medium`,
            `background_image_full`, `background_image_mediumLossy`,
            `validityStartDate`, `validityEndDate`, `barcodeType`, `barcode`,
            `isSkusAvailable`, `offerType`, `enabled`, `rulesFull`, `restriction`
        )
        SELECT
            `id`, `title`, `contentGuid`, `subtitle`, `description`, `discount`,
            `image_thumbnail`, `image_medium`, `image_full`, `image_mediumLossy`,
            `background_image_thumbnail`, `background_image_medium`,
            `background_image_full`, `background_image_mediumLossy`,
            `validityStartDate`, `validityEndDate`, `barcodeType`, `barcode`,
            `isSkusAvailable`, `offerType`, `enabled`, `rulesFull`, `restriction`
        FROM `SavedPersonalPromo`
        """.trimIndent()
            )

            // Runs only after the copy has completed, so no promo row is lost between the two
            // tables.
            database.execSQL("DROP TABLE `SavedPersonalPromo`")

            // The rename gives the new table the name the entity expects, with the id key and the
            // copied rows.
            database.execSQL("ALTER TABLE `SavedPersonalPromo_new` RENAME TO `SavedPersonalPromo`")
        }
    }

    @JvmField
    val MIGRATION_26_27 = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // SavedChildModel starts empty, because no statement in this migration moves any child
            // data into it.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `SavedChildModel` (
    `id` TEXT NOT NULL,
    `name` TEXT NOT NULL,
    `dateOfBirth` INTEGER,
    `gender` TEXT NOT NULL,
    PRIMARY KEY(`id`)
)"""
            )

            // The new clubs table omits isInChildhoodClub, isChildrenConfirmed and children, so
            // their values are discarded when the old table is dropped below.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `SavedClubsStatusModel_new` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `isLentaBarClubMember` INTEGER NOT NULL,
    `lentaBarClubTeaser` TEXT NOT NULL,
    `isDiscoveryClubMember` INTEGER NOT NULL,
    `discoveryClubUrl` TEXT NOT NULL,
    `isZooClubMember` INTEGER NOT NULL,
    `isZooClubApiAvailable` INTEGER NOT NULL
)"""
            )

            // Copies the seven kept columns, id included, so existing club rows keep their keys.
            // AUTOINCREMENT continues above the largest copied id.
            database.execSQL(
                """INSERT INTO `SavedClubsStatusModel_new` (
    `id`,
    `isLentaBarClubMember`,
    `lentaBarClubTeaser`,
    `isDiscoveryClubMember`,
    `discoveryClubUrl`,
    `isZooClubMember`,
    `isZooClubApiAvailable`
)
SELECT
    `id`,
    `isLentaBarClubMember`,
    `lentaBarClubTeaser`,
    `isDiscoveryClubMember`,
    `discoveryClubUrl`,
    `isZooClubMember`,
    `isZooClubApiAvailable`
FROM `SavedClubsStatusModel`"""
            )

            // The drop has to follow the copy; dropping earlier would leave nothing to copy from.
            database.execSQL("DROP TABLE `SavedClubsStatusModel`")

            // The rename has to follow the drop, because SQLite rejects a rename onto an existing
            // table name.
            database.execSQL("ALTER TABLE `SavedClubsStatusModel_new` RENAME TO `SavedClubsStatusModel`")
        }
    }

    @JvmField
    val MIGRATION_27_28 = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Removes the personal promo table and every row in it, including the rows copied in
            // the 25→26 step. IF EXISTS keeps the step from throwing when the table is already
            // gone.
            database.execSQL("DROP TABLE IF EXISTS `SavedPersonalPromo`")
        }
    }

    /**
     * Room matches migrations by their start and end versions, not by their position in this
     * object, so this 29→30 step, placed before the 28→29 one, still runs after it on an upgrade
     * that passes through both.
     */
    @JvmField
    val MIGRATION_29_30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds UserModel keeping 26 columns: the 17 base columns without
            // unreadMessagesCount, plus the nine preference columns from 23→24 and 24→25. The
            // seven flags keep their DEFAULT 0 in the new definition.
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `UserModel_30` (
                    `card_number` TEXT NOT NULL, `avatar` TEXT, `login` TEXT, `name` TEXT,
                    `surname` TEXT, `sexId` INTEGER, `birthDate` INTEGER, `birthday` TEXT,
                    `email` TEXT, `emailConfirmed` INTEGER, `phone_` TEXT, `phoneConfirmed` INTEGER,
                    `crmClientNumber` TEXT NOT NULL, `suppressPaperReceipt` INTEGER NOT NULL,
                    `suppressPaperCoupon` INTEGER NOT NULL, `appPushes` INTEGER NOT NULL, `segments` TEXT,
                    `isOrderPushEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isPromoPushEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isPromoEmailEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isPromoSmsEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isSurveyPushEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isSurveyEmailEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isSurveySmsEnabled` INTEGER NOT NULL DEFAULT 0,
                    `isPaperReceiptEnabled` INTEGER, `isPaperCouponEnabled` INTEGER,
                    PRIMARY KEY(`card_number`)
                )
                """.trimIndent()
            )
            // At version 29 the old table already has every copied column, so each value moves
            // unchanged. unreadMessagesCount is not copied and disappears with the drop below.
            database.execSQL(
                """
                INSERT INTO `UserModel_30` (
                    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
                    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
                    `crmClientNumber`, `suppressPaperReceipt`, `suppressPaperCoupon`, `appPushes`,
                    `segments`, `isOrderPushEnabled`, `isPromoPushEnabled`, `isPromoEmailEnabled`,
                    `isPromoSmsEnabled`, `isSurveyPushEnabled`, `isSurveyEmailEnabled`,
                    `isSurveySmsEnabled`, `isPaperReceiptEnabled`, `isPaperCouponEnabled`
                ) SELECT
                    `card_number`, `avatar`, `login`, `name`, `surname`, `sexId`, `birthDate`,
                    `birthday`, `email`, `emailConfirmed`, `phone_`, `phoneConfirmed`,
                    `crmClientNumber`, `suppressPaperReceipt`, `suppressPaperCoupon`, `appPushes`,
                    `segments`, `isOrderPushEnabled`, `isPromoPushEnabled`, `isPromoEmailEnabled`,
                    `isPromoSmsEnabled`, `isSurveyPushEnabled`, `isSurveyEmailEnabled`,
                    `isSurveySmsEnabled`, `isPaperReceiptEnabled`, `isPaperCouponEnabled`
                FROM `UserModel`
                """.trimIndent()
            )

            // Copy, drop, rename is the same order as in every other rebuild; it is needed so that
            // the rename does not collide with the old name.
            database.execSQL("DROP TABLE `UserModel`")

            // From here on, UserModel has the 26-column schema, keyed by card_number.
            database.execSQL("ALTER TABLE `UserModel_30` RENAME TO `UserModel`")
        }
    }

    @JvmField
    val MIGRATION_28_29 = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Rebuilds SavedPromoCode with 26 columns, keyed by contentGuid. The isPartner,
            // hidePromoCode and mainImage columns added in 12→13 and 13→14 are now declared
            // without defaults, because the copy fills them from the old rows.
            database.execSQL(
                """
        CREATE TABLE IF NOT EXISTS `SavedPromoCode_new` (
            `contentGuid` TEXT NOT NULL,
            `webUrl` TEXT NOT NULL,
            `data_promo_promoCode` TEXT NOT NULL,
            `data_promo_displayType` TEXT NOT NULL,
            `data_promo_imageLogoMobile_thumbnail` TEXT,
            `data_promo_imageLogoMobile_medium` TEXT,
            `data_promo_imageLogoMobile_fullSize` TEXT,
            `data_promo_imageLogoMobile_mediumLossy` TEXT,
            `data_promo_imageBackground_thumbnail` TEXT,
            `data_promo_imageBackground_medium` TEXT,
            `data_promo_imageBackground_fullSize` TEXT,
            `data_promo_imageBackground_mediumLossy` TEXT,
            `data_promo_urlButton` TEXT,
            `data_promo_openUrlViaBrowser` INTEGER,
            `data_promo_id` TEXT,
            `data_promo_title` TEXT,
            `data_promo_subtitle` TEXT,
            `data_promo_rulesFull` TEXT,
            `data_promo_validityStartDate` TEXT NOT NULL,
            `data_promo_validityEndDate` TEXT NOT NULL,
            `data_promo_offerType` TEXT NOT NULL,
            `data_promo_discountValue` TEXT NOT NULL,
            `data_promo_club` TEXT,
            `data_promo_isPartner` INTEGER NOT NULL,
            `data_promo_hidePromoCode` INTEGER NOT NULL,
            `data_promo_mainImage` TEXT NOT NULL,
            PRIMARY KEY(`contentGuid`)
        )
        """.trimIndent()
            )

            // INSERT OR IGNORE skips any old row that would break a constraint of the new table
            // instead of aborting. Examples are a row whose contentGuid was already copied, or a
            // row with NULL in a NOT NULL column such as webUrl. For example, three old rows where
            // two share one contentGuid leave two rows in the new table.
            database.execSQL(
                """
        INSERT OR IGNORE INTO `SavedPromoCode_new` (
            `contentGuid`,
            `webUrl`,
            `data_promo_promoCode`,
            `data_promo_displayType`,
            `data_promo_imageLogoMobile_thumbnail`,
            `data_promo_imageLogoMobile_medium`,
            `data_promo_imageLogoMobile_fullSize`,
            `data_promo_imageLogoMobile_mediumLossy`,
            `data_promo_imageBackground_thumbnail`,
            `data_promo_imageBackground_medium`,
            `data_promo_imageBackground_fullSize`,
            `data_promo_imageBackground_mediumLossy`,
            `data_promo_urlButton`,
            `data_promo_openUrlViaBrowser`,
            `data_promo_id`,
            `data_promo_title`,
            `data_promo_subtitle`,
            `data_promo_rulesFull`,
            `data_promo_validityStartDate`,
            `data_promo_validityEndDate`,
            `data_promo_offerType`,
            `data_promo_discountValue`,
            `data_promo_club`,
            `data_promo_isPartner`,
            `data_promo_hidePromoCode`,
            `data_promo_mainImage`
        )
        SELECT
            `contentGuid`,
            `webUrl`,
            `data_promo_promoCode`,
            `data_promo_displayType`,
            `data_promo_imageLogoMobile_thumbnail`,
            `data_promo_imageLogoMobile_medium`,
            `data_promo_imageLogoMobile_fullSize`,
            `data_promo_imageLogoMobile_mediumLossy`,
            `data_promo_imageBackground_thumbnail`,
            `data_promo_imageBackground_medium`,
            `data_promo_imageBackground_fullSize`,
            `data_promo_imageBackground_mediumLossy`,
            `data_promo_urlButton`,
            `data_promo_openUrlViaBrowser`,
            `data_promo_id`,
            `data_promo_title`,
            `data_promo_subtitle`,
            `data_promo_rulesFull`,
            `data_promo_validityStartDate`,
            `data_promo_validityEndDate`,
            `data_promo_offerType`,
            `data_promo_discountValue`,
            `data_promo_club`,
            `data_promo_isPartner`,
            `data_promo_hidePromoCode`,
            `data_promo_mainImage`
        FROM `SavedPromoCode`
        """.trimIndent()
            )

            // Any row skipped by the insert above is lost here along with the old table.
            database.execSQL("DROP TABLE `SavedPromoCode`")

            // After the rename, SavedPromoCode has at most one row per contentGuid.
            database.execSQL("ALTER TABLE `SavedPromoCode_new` RENAME TO `SavedPromoCode`")
        }
    }
}
