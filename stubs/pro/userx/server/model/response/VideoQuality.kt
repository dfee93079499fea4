// Stand-in for the UserX recording quality, which no registry serves: the scale each quality draws at.
package pro.userx.server.model.response

enum class VideoQuality(val value: Float) { LOW(0.5f), MEDIUM(0.75f), HIGH(1f) }
