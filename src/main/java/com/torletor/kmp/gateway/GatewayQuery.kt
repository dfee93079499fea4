/*
 * A query is one of three forms: none, a list of name/value items, or a raw form with no fields.
 */
package com.torletor.kmp.gateway

sealed interface GatewayQuery {
    object Empty : GatewayQuery
    class Items(val items: List<Item>) : GatewayQuery
    data class Item(val name: String, val value: String)
    class Raw : GatewayQuery
}
