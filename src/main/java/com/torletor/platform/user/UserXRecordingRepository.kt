package com.torletor.platform.user

/**
 * A repository to work with UserX
 *
 */
interface UserXRecordingRepository {
    /**
     * A single method covers both directions; false turns recording off.
     */
    fun enableRecording(enabled: Boolean)
}
