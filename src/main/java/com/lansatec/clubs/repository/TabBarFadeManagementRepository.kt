/*
 * Holds the tab bar fade flag, set by suspending calls and observed as a SharedFlow.
 */
package com.lansatec.clubs.repository

import kotlinx.coroutines.flow.SharedFlow

interface TabBarFadeManagementRepository {
    fun getTapBarFadeness(): SharedFlow<Boolean>

    suspend fun setFade(fade: Boolean)
}
