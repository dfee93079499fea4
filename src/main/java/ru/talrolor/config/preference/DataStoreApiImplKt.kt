/*
 * Defines one Preferences DataStore file named "settings", created lazily by the delegate and
 * reachable from any Context.
 */
package ru.talrolor.config.preference

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore("settings")
