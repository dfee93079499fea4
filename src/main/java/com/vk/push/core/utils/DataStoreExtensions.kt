/*
 * Wraps Preferences DataStore access by key: one-shot reads take the first emitted snapshot, the
 * flow variant emits again on every change, and writing null removes the key, so later reads give
 * null or the caller's default.
 */
package com.vk.push.core.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

suspend fun <T> DataStore<Preferences>.getValue(key: Preferences.Key<T>, defaultSavedValue: T): T {
    return getValue(key) ?: defaultSavedValue
}

fun <T> DataStore<Preferences>.getValueFlow(key: Preferences.Key<T>): Flow<T?> {
    return data.map { preferences ->
        preferences[key]
    }
}

suspend fun <T> DataStore<Preferences>.setValue(key: Preferences.Key<T>, value: T?) {
    this.edit { settings ->
        if (value != null) {
            settings[key] = value
        } else {
            settings.remove(key)
        }
    }
}

/**
 * Returns null when the key is absent or the data flow completes empty.
 */
suspend fun <T> DataStore<Preferences>.getValue(key: Preferences.Key<T>): T? {
    return data.map { settings ->
        settings[key]
    }.firstOrNull()
}
