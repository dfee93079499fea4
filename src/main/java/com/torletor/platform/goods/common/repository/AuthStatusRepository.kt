package com.torletor.platform.goods.common.repository

import kotlinx.coroutines.flow.Flow

/**
 * Is authorized repository.
 */
internal interface AuthStatusRepository {

    /**
     * Get authorization status.
     */
    fun isAuthorized(): Boolean

    /**
     * Flow of authorization status changes.
     */
    fun isAuthorizedFlow(): Flow<Boolean>
}
