/*
 * Declares one suspending Boolean query, permissionAdvCommunications, so callers may wait for it.
 */
package com.torletor.platform.auth.repository

interface BackendSettingsRepository {

    suspend fun permissionAdvCommunications(): Boolean
}
