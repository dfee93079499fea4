/*
 * Exposes three persisted settings through DataStoreApi, each as a Flow reader paired with a
 * suspend writer, all backed by the shared Context.dataStore. Readers map every Preferences
 * snapshot to one key, using a default when the key is absent. Writers run a transactional edit of
 * that single key, after which the matching Flow emits the new value.
 */
package ru.talrolor.config.preference

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.torletor.platform.preferences.DataStoreApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.talrolor.config.preference.Keys.IN_SHOP_MODE_KEY
import ru.talrolor.config.preference.Keys.ONBOARDING_SEARCH_CUSTOM_QTY_ENABLED
import ru.talrolor.config.preference.Keys.SEEN_BEFORE_IDS

class DataStoreApiImpl(val context: Context) : DataStoreApi {

    override fun isInShopModeFlow(): Flow<Boolean> {
        return context.dataStore.data.map { preferences ->
            preferences[IN_SHOP_MODE_KEY] ?: false
        }
    }

    override suspend fun setInShopMode(isActive: Boolean) {
        context.dataStore.edit { settings ->
            settings[IN_SHOP_MODE_KEY] = isActive
        }
    }

    /**
     * The default here is true, unlike shop mode, so this option stays on until it is explicitly
     * disabled.
     */
    override fun isOnboardingSearchCustomQtyEnabledFlow(): Flow<Boolean> {
        return context.dataStore.data.map { preferences ->
            preferences[ONBOARDING_SEARCH_CUSTOM_QTY_ENABLED] ?: true
        }
    }

    override suspend fun setOnboardingSearchCustomQtyEnabled(isEnabled: Boolean) {
        context.dataStore.edit { settings ->
            settings[ONBOARDING_SEARCH_CUSTOM_QTY_ENABLED] = isEnabled
        }
    }

    /**
     * The ids travel as one opaque string that is stored and returned verbatim, with no parsing
     * here; before anything is saved, callers get the literal "[]".
     */
    override fun seenBeforeIdsFlow(): Flow<String> {
        return context.dataStore.data.map { preferences ->
            preferences[SEEN_BEFORE_IDS] ?: "[]"
        }
    }

    override suspend fun saveSeenBeforeIds(goodsIds: String) {
        context.dataStore.edit { settings ->
            settings[SEEN_BEFORE_IDS] = goodsIds
        }
    }
}
