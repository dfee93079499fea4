/*
 * Holds the typed keys that DataStoreApiImpl reads and writes. Each name string is what gets
 * stored, so renaming one loses previously saved values.
 */
package ru.talrolor.config.preference

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object Keys {
    val IN_SHOP_MODE_KEY = booleanPreferencesKey("IN_SHOP_MODE_KEY")

    val SEEN_BEFORE_IDS = stringPreferencesKey("SEEN_BEFORE_IDS")

    val ONBOARDING_SEARCH_CUSTOM_QTY_ENABLED =
        booleanPreferencesKey("ONBOARDING_SEARCH_CUSTOM_QTY_ENABLED")
}
