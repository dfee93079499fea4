package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

/**
 * Prints as "Failed(failure=...)"; equality compares the failure value.
 */
internal data class `AuthorizedEffect$Categories$Failed`(val failure: ProfileFailure) : AuthorizedEffect {
    override fun toString(): String = "Failed(failure=$failure)"
}
