package com.torletor.kmp.listing.middleware.user

import com.torletor.kmp.listing.repository.ListingUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Maps the user's adult flag through the callee; both input flows are ignored
internal class AdultMiddlewareLambda(
    private val user: ListingUser, private val callee: (Boolean) -> Any
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    /**
     * Emits callee(adult) for the current flag and each later change; first and second are never
     * collected.
     */
    override fun invoke(first: Flow<Any>, second: Flow<Any>): Flow<Any> =
        user.adultState.map { adult ->
            callee(adult)
        }
}
