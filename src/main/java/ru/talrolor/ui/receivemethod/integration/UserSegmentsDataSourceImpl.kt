/*
 * Keeps the user's segments map in memory. setUserSegments replaces it, getUserSegments reads the
 * current value, deleteUserSegments resets it to null, and userSegmentsFlow lets observers follow
 * each change. Null means no segments are stored.
 */
package ru.talrolor.ui.receivemethod.integration

import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UserSegmentsDataSourceImpl: UserSegmentsDataSource {
    /**
     * Starts as null, so getUserSegments returns null before the first set.
     */
    private val _userSegmentsFlow: MutableStateFlow<Map<String, String>?> = MutableStateFlow(null)
    val userSegmentsFlow: StateFlow<Map<String, String>?> = _userSegmentsFlow

    override fun setUserSegments(segmentsMap: Map<String, String>) {
        // StateFlow drops a value equal to the current one, so setting an equal map notifies no
        // observer.
        _userSegmentsFlow.value = segmentsMap
    }

    override fun getUserSegments(): Map<String, String>? {
        return _userSegmentsFlow.value
    }

    override fun deleteUserSegments() {
        _userSegmentsFlow.value = null
    }

}
