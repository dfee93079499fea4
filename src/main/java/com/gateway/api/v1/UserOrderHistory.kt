/*
 * Serializable holder for a list of order history items plus optional pagination data.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, input that lacks a pagination field decodes it to null through its
 * default value.
 */
@Serializable
data class UserOrderHistory(
    val orders: List<UserOrderHistoryItem>,
    val pagination: UserOrderHistoryPagination? = null
)
