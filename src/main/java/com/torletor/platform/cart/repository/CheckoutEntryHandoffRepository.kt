/*
 * Holds a single nullable handoff slot, and each assignment replaces the previous value.
 */
package com.torletor.platform.cart.repository

class CheckoutEntryHandoffRepository {
    var handoff: CheckoutEntryHandoff? = null
}
