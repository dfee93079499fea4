/*
 * Keeps string values in files named after integer keys, inside an sbp_sdk folder under the app's
 * files directory; every call creates the folder if needed. Checks, reads, writes and deletes take
 * one lock shared by all instances. Each I/O error is caught, then logged or turned into false or
 * null.
 */
package app.util

import android.content.Context
import android.util.Log
import bank.repository.ValueStore
import java.io.File

internal class CacheDataRepositoryImpl(private val context: Context) : ValueStore {

    private companion object {
        private const val TAG = "CacheDataRepository"
        private const val SBP_SDK_FILES_DIR = "sbp_sdk"
        private val LOCK = Any()

        /**
         * Key 3, for example, maps to the file cache_3.
         */
        private fun Int.fileNameOf(): String = "cache_$this"
    }

    /**
     * A zero-length file counts as holding no value.
     */
    override fun hasValue(key: Int): Boolean {
        return runCatching {
            synchronized(LOCK) {
                File(
                    context.filesDir,
                    SBP_SDK_FILES_DIR
                ).apply(File::mkdirs).let {
                    val file = File(it, key.fileNameOf())
                    file.exists() && file.isFile && file.length() > 0L
                }
            }
        }.getOrDefault(false)
    }

    /**
     * Returns an empty string for a zero-length file, which hasValue reports as absent.
     */
    override fun getValue(key: Int): String? {
        return runCatching {
            File(
                context.filesDir,
                SBP_SDK_FILES_DIR
            ).apply(File::mkdirs).let {
                val file = File(it, key.fileNameOf())
                synchronized(LOCK) {
                    if (file.exists() && file.isFile) file.readText() else null
                }
            }
        }.onFailure { error ->
            Log.w(TAG, "Failed to get cached data: ${key.fileNameOf()}", error)
            // Any read failure deletes the files for keys 1 and 4, whichever key was requested.
            clearCache(1)
            clearCache(4)
        }.getOrNull()
    }

    /**
     * Deleting a file that does not exist raises no error, because the result of delete is
     * ignored.
     */
    private fun clearCache(key: Int) {
        runCatching {
            synchronized(LOCK) {
                File(
                    context.filesDir,
                    SBP_SDK_FILES_DIR,
                ).apply(File::mkdirs).let { File(it, key.fileNameOf()).delete() }
            }
        }.onFailure { error ->
            Log.w(TAG, "Failed to clear cached data: ${key.fileNameOf()}", error)
        }
    }

    override fun setValue(key: Int, value: String?) {
        // A missing or blank value removes the cached file
        if (value.isNullOrBlank()) {
            clearCache(key)
        } else {
            // writeText replaces any earlier content of the file.
            runCatching {
                synchronized(LOCK) {
                    File(
                        context.filesDir,
                        SBP_SDK_FILES_DIR,
                    ).apply(File::mkdirs).let { File(it, key.fileNameOf()).writeText(value) }
                }
            }.onFailure { error ->
                Log.w(TAG, "Failed to cache data: ${key.fileNameOf()}", error)
            }
        }
    }
}
