package com.torletor.kmp.profile.authorized.mvi

/**
 * A null user is permitted and then prints as "Updated(user=null)".
 */
internal data class `AuthorizedEffect$User$Updated`(val user: AuthorizedUser?) : AuthorizedEffect {
    override fun toString(): String = "Updated(user=$user)"
}
