/*
 * Wraps an AuthStatusDataSource as a public property and adds no behaviour of its own.
 */
package com.torletor.platform.cart.repository

import com.torletor.platform.auth.datasource.AuthStatusDataSource

class AuthStatusRepository(
    val authStatusDataSource: AuthStatusDataSource,
)
