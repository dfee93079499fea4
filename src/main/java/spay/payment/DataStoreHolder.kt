/*
 * Declares one preferences DataStore on Context whose work runs on the IO dispatcher.
 */
package spay.payment

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The preferencesDataStore delegate keeps a single instance for this file name; a corrupted file
 * is replaced using DataStoreCorruptionHandler, and the SupervisorJob keeps one failed child from
 * cancelling the store's scope.
 */
val Context.dataStore
        by preferencesDataStore(
            name = "__spay_datastore_preferences__",
            corruptionHandler = ReplaceFileCorruptionHandler(DataStoreCorruptionHandler),
            scope = CoroutineScope(
                Dispatchers.IO + SupervisorJob() + DataStoreErrorHandler(CoroutineExceptionHandler.Key)
            )
        )
