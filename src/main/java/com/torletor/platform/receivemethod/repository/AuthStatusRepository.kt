package com.torletor.platform.receivemethod.repository

import kotlinx.coroutines.flow.Flow

interface AuthStatusRepository {
    fun isAuthorizedFlow(): Flow<Boolean>
}
