/*
 * Exposes authorization state as a Boolean flow by returning the data source's flow as is, with no
 * mapping.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow

class AuthStatusRepositoryImpl(
    private val authStatusDataSource: AuthStatusDataSource
) : AuthStatusRepository {

    override fun isAuthorizedFlow(): Flow<Boolean> = authStatusDataSource.isAuthorizedFlow
}
