// Stand-in for the UserX touch event, which no registry serves.
package pro.userx.streaming.events

import pro.userx.server.model.request.ScreenOrientation

data class TouchStreamEvent(
    val timestamp: Long,
    val gesture: Any?,
    val points: List<*>?,
    val target: String?,
    val targetId: Any?,
    val isPrimary: Boolean,
    val isSecondary: Boolean,
    val orientation: ScreenOrientation?
)
