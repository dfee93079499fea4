/*
 * Starts encrypted data store initialisation on a background scope at construction, without
 * waiting.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.launch

class ContextLauncher(val context: Context) {

    init {
        SdkScopes.background.launch {
            EncryptedDataStoreHolder.init(context)
        }
    }
}
