package com.torletor.kmp.profile.authorized.mvi

/**
 * Equality is by needed, so Load(true) and Load(false) are distinct effects.
 */
internal data class `AuthorizedEffect$Categories$Load`(val needed: Boolean) : AuthorizedEffect {
    override fun toString(): String = "Load(needed=$needed)"
}
