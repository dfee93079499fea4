/*
 * Lets DataStore keep Preferences in a stream by delegating to the library's PreferencesSerializer
 * through okio buffers, with an empty set used when no data exists.
 */
package spay.payment

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import okio.buffer
import okio.sink
import okio.source
import java.io.InputStream
import java.io.OutputStream

class PreferencesDataSerializer : Serializer<Preferences> {
  override val defaultValue: Preferences
    get() = emptyPreferences()

  override suspend fun readFrom(input: InputStream): Preferences =
    input.source().buffer().use { PreferencesSerializer.readFrom(it) }

  override suspend fun writeTo(t: Preferences, output: OutputStream) {
    output.sink().buffer().use { PreferencesSerializer.writeTo(t, it) }
  }
}
