/*
 * Supplies the active-sessions view model to a ViewModelProvider by creating a component from the
 * two session values and reading its view-model provider.
 */
package com.torletor.platform.profile.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.profile.session.ActiveSessionComponent

class ActiveSessionViewModelFactory(
    private val factory: ActiveSessionComponent.Factory,
    private val currentSession: ActiveSession,
    private val otherSessions: ArrayList<ActiveSession>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, so asking for a different modelClass fails only where the
        // caller uses the result.
        return factory.create(currentSession, otherSessions).providesViewModelProvider.get() as T
    }
}
