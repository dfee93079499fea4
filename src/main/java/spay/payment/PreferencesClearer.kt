/*
 * Removes every entry from the given mutable DataStore preferences when clear is called.
 */
package spay.payment

import androidx.datastore.preferences.core.MutablePreferences

class PreferencesClearer(private val preferences: MutablePreferences) {

    fun clear() {
        preferences.clear()
    }
}
