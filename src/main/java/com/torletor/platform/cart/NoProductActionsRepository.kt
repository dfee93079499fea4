/*
 * Stores the list of actions offered for missing products.
 */
package com.torletor.platform.cart

interface NoProductActionsRepository {
    fun availableNoProductActions(): List<NoProductAction>?
    fun setAvailableNoProductActions(noProductActions: List<NoProductAction>)
}
