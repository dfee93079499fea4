/*
 * Single-method contract for building an AuthRepository on demand.
 */
package com.torletor.platform.auth.factory

import com.torletor.platform.auth.repository.AuthRepository

interface AuthRepositoryFactory {
    fun create(): AuthRepository
}
