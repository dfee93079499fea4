/*
 * Creates a new cart request context on every call.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.domain.CartRequestContext

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The trace id is a random UUID with its hyphens removed: 32 hex characters.
 */
@OptIn(ExperimentalUuidApi::class)
class RequestContextFactory : () -> CartRequestContext { override fun invoke(): CartRequestContext = CartRequestContext(traceId = Uuid.random().toString().replace("-", "")) }
