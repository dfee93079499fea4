/*
 * Forwards both the one-off authorization check and the flow of status changes to
 * AuthStatusDataSource, with no caching or mapping.
 */
package com.torletor.platform.goods.common.repository

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Is authorized repository.
 */
internal class AuthStatusRepositoryImpl(
    private val authStatusDataSource: AuthStatusDataSource,
) : AuthStatusRepository {

    override fun isAuthorized(): Boolean = authStatusDataSource.isAuthorized()

    /**
     * Returns whatever the data source's isAuthorizedFlow property yields.
     */
    override fun isAuthorizedFlow(): Flow<Boolean> = authStatusDataSource.isAuthorizedFlow
}
