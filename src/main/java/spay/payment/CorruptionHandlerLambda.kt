package spay.payment

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory

/**
 * Handler for handling corruption of preferences data in the DataStore.
 * If the preferences data file becomes corrupted, the handler will return empty preferences
 * and logs the corruption exception.
 */
object CorruptionHandlerLambda {
    /**
     * Logs the corruption exception at priority 3 and returns empty preferences, so no stored keys
     * are available afterwards.
     */
    val DEFAULT_HANDLER: (CorruptionException) -> Preferences = { ex ->
        Logger2.log("DataStore corruptionHandler catch error $ex", priority = 3)
        PreferencesFactory.createEmpty()
    }
}
