/*
 * Lazily creates one JsonSerializableFileDataStoreImpl per delegate and returns it as a read-only
 * property on a Context. The first read builds the store from that Context plus the fixed
 * constructor settings; later reads return the same object through double-checked locking on a
 * volatile field.
 */
package com.vk.push.core.filedatastore

import android.content.Context
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.filedatastore.migration.Migration
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FileDataStoreDelegate<T : JsonSerializer>(
    private val name: String,
    private val deserializer: JsonDeserializer<T>,
    private val migration: Migration<T>,
    private val crashReporterRepository: CrashReporterRepository,
    private val cacheOnError: Boolean,
    private val clearOnCorruption: Boolean,
) : ReadOnlyProperty<Context, JsonSerializableFileDataStoreImpl<T>> {
    /**
     * Volatile so a store published inside the lock is seen fully built by threads on the
     * lock-free fast path.
     */
    @Volatile
    private var instance: JsonSerializableFileDataStoreImpl<T>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): JsonSerializableFileDataStoreImpl<T> {
        val currentInstance = instance
        if (currentInstance != null) {
            return currentInstance
        }

        return synchronized(this) {
            // Checked again under the lock because another thread may have created the store after
            // the first check, which would otherwise give two stores.
            val restoredInstance = instance
            if (restoredInstance != null) {
                restoredInstance
            } else {
                JsonSerializableFileDataStoreImpl(
                    context = thisRef,
                    name = name,
                    deserializer = deserializer,
                    migration = migration,
                    crashReporterRepository = crashReporterRepository,
                    cacheOnError = cacheOnError,
                    clearOnCorruption = clearOnCorruption
                ).also {
                    instance = it
                }
            }
        }
    }
}
