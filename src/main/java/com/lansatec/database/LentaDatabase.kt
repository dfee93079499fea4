/*
 * Defines the Room database and the factory that opens it. Room implements each abstract DAO
 * property, and each one gives access to one group of tables. createDatabase opens the file named
 * lenta_database, registers stepwise migrations covering schema versions 4 through 30, and builds
 * a new instance on every call.
 */
package com.lansatec.database

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lansatec.database.dao.CrashEventDao
import com.lansatec.database.dao.GrowthBookDao
import com.lansatec.database.dao.PushDataDao
import com.lansatec.database.dao.SavedChildrenDao
import com.lansatec.database.dao.SavedClubsStatusDao
import com.lansatec.database.dao.SavedLentaGameOfferDao
import com.lansatec.database.dao.SavedPromoCodeDao
import com.lansatec.database.dao.SavedReceiptCouponDao
import com.lansatec.database.dao.SavedScratchCardDao
import com.lansatec.database.dao.UserDao

abstract class LentaDatabase : RoomDatabase() {
    /**
     * Room supplies these getters, and callers reach the tables only through them.
     */
    abstract val userDao: UserDao
    abstract val savedChildrenDao: SavedChildrenDao
    abstract val receiptCouponDao: SavedReceiptCouponDao
    abstract val promoCodeDao: SavedPromoCodeDao
    abstract val scratchCardDao: SavedScratchCardDao
    abstract val lentaGameDao: SavedLentaGameOfferDao
    abstract val savedClubsStatusDao: SavedClubsStatusDao
    abstract val crashEventDao: CrashEventDao
    abstract val pushDataDao: PushDataDao
    abstract val growthBookDao: GrowthBookDao

    companion object {
        /**
         * Room chains the registered steps to move an installed database up to the current schema,
         * for example 27 to 28 to 29 to 30. When no chain exists, such as for a database older
         * than version 4, fallbackToDestructiveMigration drops and recreates the tables, so stored
         * data is lost. A future schema change needs its own migration added here to keep data.
         */
        fun createDatabase(application: Application): LentaDatabase =
            Room.databaseBuilder(
                application,
                LentaDatabase::class.java,
                "lenta_database"
            ).addMigrations(
                Migrations.MIGRATION_4_5,
                Migrations.MIGRATION_5_6,
                Migrations.MIGRATION_6_7,
                Migrations.MIGRATION_7_8,
                Migrations.MIGRATION_8_9,
                Migrations.MIGRATION_9_10,
                Migrations.MIGRATION_10_11,
                Migrations.MIGRATION_11_12,
                Migrations.MIGRATION_12_13,
                Migrations.MIGRATION_13_14,
                Migrations.MIGRATION_14_15,
                Migrations.MIGRATION_15_16,
                Migrations.MIGRATION_16_17,
                Migrations.MIGRATION_17_18,
                Migrations.MIGRATION_18_19,
                Migrations.MIGRATION_19_20,
                Migrations.MIGRATION_20_21,
                Migrations.MIGRATION_21_22,
                Migrations.MIGRATION_22_23,
                Migrations.MIGRATION_23_24,
                Migrations.MIGRATION_24_25,
                Migrations.MIGRATION_25_26,
                Migrations.MIGRATION_26_27,
                Migrations.MIGRATION_27_28,
                Migrations.MIGRATION_28_29,
                Migrations.MIGRATION_29_30
            ).fallbackToDestructiveMigration()
                .build()
    }
}
