/*
 * Suspending checks and record calls for asking push permission, both in the app and at system
 * level.
 */
package com.torletor.platform.main.repository

interface AskPushPermissionRepository {
    suspend fun isAskedSystemPermission(): Boolean
    suspend fun isAskingPermissionPeriodElapsed(): Boolean
    suspend fun isAskedInCurrentSession(): Boolean
    suspend fun onAskPushPermission()
    suspend fun onAskSystemPushPermission()
}
