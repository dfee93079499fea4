/*
 * Provides an IO coroutine scope and a Context-level encrypted data store that runs in it.
 */
package spay.payment

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob stops one failed child from cancelling the scope, and the empty handler swallows
 * uncaught exceptions.
 */
internal val dataStoreScope =
    CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

/**
 * Preferences pass through EncryptedPreferencesSerializer, and a corrupt file is replaced with
 * empty preferences.
 */
internal val Context.encryptedDataStore by dataStore(
    fileName = "abcsubpart4",
    serializer = EncryptedPreferencesSerializer(
        PreferencesDataSerializer(),
    ),
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
    scope = dataStoreScope
)
