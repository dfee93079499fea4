// Stand-in for the UserX session recorder, which no registry serves: keeps what it is sent.
package pro.userx

import android.app.Application
import androidx.compose.ui.layout.LayoutCoordinates

object UserX {
    var apiKey: String? = null
        private set

    var userId: String? = null
        private set

    val events: MutableList<Pair<String, Map<String, String>>> = mutableListOf()

    val hiddenViews: MutableMap<String, LayoutCoordinates> = mutableMapOf()

    var composeScrollRenderingEnabled: Boolean = false
        private set

    var recordingEnabled: Boolean = true
        private set

    @JvmStatic
    fun init(application: Application, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun addEvent(name: String, properties: Map<String, String>) {
        events.add(name to properties)
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    @JvmStatic
    fun markComposeHiddenView(key: String, coordinates: LayoutCoordinates) {
        hiddenViews[key] = coordinates
    }

    @JvmStatic
    fun removeComposeHiddenView(key: String) {
        hiddenViews.remove(key)
    }

    @JvmStatic
    fun setComposeScrollRenderingEnabled(enabled: Boolean) {
        composeScrollRenderingEnabled = enabled
    }

    @JvmStatic
    fun setRecordingEnabled(enabled: Boolean) {
        recordingEnabled = enabled
    }
}
