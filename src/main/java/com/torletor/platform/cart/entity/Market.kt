/*
 * Pairs a market's label with its alias, either of which may be null.
 */
package com.torletor.platform.cart.entity

data class Market(val label: String?, val alias: String?)
