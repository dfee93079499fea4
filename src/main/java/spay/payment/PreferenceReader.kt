/*
 * Reads preference keys through a holder that is built lazily on the first read.
 */
package spay.payment

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class PreferenceReader(
    private val context: Context,
) : PreferenceKeysHolder {

    private val lazyHolder: Lazy<EncryptedDataStoreHolder> = lazy {
        ContextLauncherInitializer.create(context)
    }

    suspend fun readBoolean(key: Preferences.Key<Boolean>): Boolean {
        // Gives true when the key's flow yields a non-null first element; an empty flow or a
        // swallowed read error gives false.
        return lazyHolder.value.context.dataStore.data.filterKey(key)
            .catch {
                // read errors count as a missing value
            }.firstOrNull() != null
    }

}
