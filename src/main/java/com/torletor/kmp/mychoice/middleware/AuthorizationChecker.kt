/*
 * Authorization check that always returns true and never collects the given flow.
 */
package com.torletor.kmp.mychoice.middleware

import kotlinx.coroutines.flow.Flow

object AuthorizationChecker {
    suspend operator fun invoke(useLogon: Flow<Any>): Boolean = true
}
