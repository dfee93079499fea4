/*
 * Holds the crash event DAO and the coroutine scope used when saving crashes.
 */
package ru.talrolor.crashlytics.ownCrashlytics

import com.lansatec.database.dao.CrashEventDao
import kotlinx.coroutines.CoroutineScope

class OwnCrashlyticsHandler(
    val crashEventDao: CrashEventDao,
    val coroutineScope: CoroutineScope
)
