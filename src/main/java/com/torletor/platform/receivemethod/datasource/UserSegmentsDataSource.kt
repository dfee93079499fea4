package com.torletor.platform.receivemethod.datasource

/**
 * Sets, deletes and reads user segments as a string map; reading can return null.
 */
interface UserSegmentsDataSource {
    fun setUserSegments(userSegments: Map<String, String>)
    fun deleteUserSegments()
    fun getUserSegments(): Map<String, String>?
}
