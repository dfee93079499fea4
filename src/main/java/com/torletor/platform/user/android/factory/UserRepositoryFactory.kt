/*
 * Declares a single-method factory that produces a UserRepository and can be written as a lambda.
 */
package com.torletor.platform.user.android.factory

import com.torletor.platform.user.UserRepository

fun interface UserRepositoryFactory {

    fun create(): UserRepository
}
