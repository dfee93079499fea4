package com.vk.push.core.filedatastore

import android.content.Context
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.filedatastore.migration.Migration
import kotlin.properties.ReadOnlyProperty

/**
 * Creates a read-only property delegate that provides a [FileDataStore].
 * @param T - The type of data that this data store holds.
 * @param name - The name of the file to store the data in.
 * @param deserializer - The deserializer to use for parsing the data in the file.
 * @param migration - The migration to apply to the stored data.
 * @param crashReporterRepository - The crash reporter repository.
 * @param cacheOnError - Whether to cache the data when an error occurs.
 * @param clearOnCorruption - Whether to clear the file when the data is corrupted.
 * @return A delegated [FileDataStore]
 */
fun <T : JsonSerializer> fileDataStore(
    name: String,
    deserializer: JsonDeserializer<T>,
    migration: Migration<T> = Migration.noMigration(),
    crashReporterRepository: CrashReporterRepository = CrashReporterRepository { _, _ -> },
    cacheOnError: Boolean = false,
    clearOnCorruption: Boolean = true
): ReadOnlyProperty<Context, FileDataStore<T>> =
    FileDataStoreDelegate(name, deserializer, migration, crashReporterRepository, cacheOnError, clearOnCorruption)
