// Stand-in for the UserX session recorder, which no registry serves: takes what it is sent; with no UserX service, nothing is recorded or sent.
package pro.userx

import android.app.Application
import androidx.compose.ui.layout.LayoutCoordinates

object UserX {
    @JvmStatic
    fun init(application: Application, apiKey: String) {
    }

    @JvmStatic
    fun addEvent(name: String, properties: Map<String, String>) {
    }

    @JvmStatic
    fun setUserId(userId: String?) {
    }

    @JvmStatic
    fun markComposeHiddenView(key: String, coordinates: LayoutCoordinates) {
    }

    @JvmStatic
    fun removeComposeHiddenView(key: String) {
    }

    @JvmStatic
    fun setComposeScrollRenderingEnabled(enabled: Boolean) {
    }

    @JvmStatic
    fun setRecordingEnabled(enabled: Boolean) {
    }
}
