/*
 * Reads one string from the preferences data store and falls back to the repository's loadFallback
 * when the value is missing, blank or unreadable.
 */
package spay.payment

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class LoadStoredValueLambda(
    private val repository: ScopedService
) {

    suspend operator fun invoke(): String? {
        // Throws ClassCastException unless the repository's mapper is a PreferencesStorage.
        val storage = repository.mapper as PreferencesStorage
        val key = PreferenceKeys.storedValueKey
        val storedValue = storage.context.preferencesStore.data
            .map { preferences -> preferences[key] }
            // a failed read counts as a missing value
            .catch { emit(null) }
            .firstOrNull()

        return if (storedValue.isNullOrBlank()) {
            repository.loadFallback()
        } else {
            storedValue
        }
    }
}
