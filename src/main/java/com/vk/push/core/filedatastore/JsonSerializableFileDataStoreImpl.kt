package com.vk.push.core.filedatastore

import android.content.Context
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.filedatastore.migration.Migration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.File

internal class JsonSerializableFileDataStoreImpl<T : JsonSerializer>(
    context: Context,
    name: String,
    private val deserializer: JsonDeserializer<T>,
    private val migration: Migration<T>,
    private val crashReporterRepository: CrashReporterRepository,
    private val cacheOnError: Boolean,
    private val clearOnCorruption: Boolean,
) : FileDataStore<T> {
    private val file = File(context.filesDir, name)
    private val mutex = Mutex()

    @Volatile
    private var cache: T? = null

    override suspend fun read(): T? = mutex.withLock { readLocked() }

    override suspend fun write(data: T): Boolean = mutex.withLock { writeLocked(data) }

    override suspend fun edit(transform: (data: T) -> T): Boolean = mutex.withLock {
        val current = readLocked() ?: return@withLock false
        writeLocked(transform(current))
    }

    override suspend fun clear(): Boolean = mutex.withLock {
        withContext(Dispatchers.IO) {
            cache = null
            !file.exists() || file.delete()
        }
    }

    private suspend fun readLocked(): T? = withContext(Dispatchers.IO) {
        cache?.let { return@withContext it }
        if (!file.exists()) return@withContext null
        try {
            migration.migrate(deserializer.fromJson(JSONObject(file.readText()))).also { cache = it }
        } catch (e: JSONException) {
            crashReporterRepository.sendCrash(file.name, ReadException(e))
            if (clearOnCorruption) file.delete()
            null
        } catch (e: Exception) {
            crashReporterRepository.sendCrash(file.name, ReadException(e))
            null
        }
    }

    private suspend fun writeLocked(data: T): Boolean = withContext(Dispatchers.IO) {
        try {
            file.parentFile?.mkdirs()
            file.writeText(data.toJson().toString())
            cache = data
            true
        } catch (e: Exception) {
            crashReporterRepository.sendCrash(file.name, WriteException(e))
            if (cacheOnError) cache = data
            false
        }
    }
}
