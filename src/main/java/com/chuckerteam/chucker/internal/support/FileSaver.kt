package com.chuckerteam.chucker.internal.support

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import okio.Source
import okio.buffer
import okio.sink

/**
 * Saves data from [source] to file with [uri].
 *
 * @param uri uri of the file to write to.
 * @param source byte source to read data from.
 * @return true, if the file has been saved successfully.
 */
internal suspend fun ContentResolver.saveFile(
    uri: Uri,
    source: Source,
): Boolean {
    // Any exception thrown while opening or writing is logged under the "Chucker" tag and turned
    // into false instead of being rethrown.
    return runCatching {

        // The output stream and the buffered sink are both closed by use, even when writeAll
        // throws.
        openOutputStream(uri)?.use { stream ->
            stream.sink().buffer().use { bufferedSink ->
                bufferedSink.writeAll(source)
            }
        }
    }.onFailure { error ->
        Log.e("Chucker", "Failed to save data to a file", error)
    }.isSuccess
}
