/*
 * Value type pairing an optional market label with an optional alias.
 */
package com.torletor.kmp.cart.domain

data class Market(val label: String?, val alias: String?)
