/*
 * Recovers from a DataStore corruption error by logging it at level 3 and handing back empty
 * preferences instead of failing.
 */
package spay.payment

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

data object DataStoreCorruptionHandler : Function1<CorruptionException, Preferences> {

    override operator fun invoke(e: CorruptionException): Preferences {

        SdkLogger.log("DataStore corruptionHandler catch error $e", level = 3)

        // Empty preferences mean any reader of this result sees no stored keys at all.
        return emptyPreferences()
    }

}
