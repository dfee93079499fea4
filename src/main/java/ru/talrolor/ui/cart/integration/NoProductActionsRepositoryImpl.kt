/*
 * Keeps the available no-product actions in memory. The getter returns null until the first set,
 * and each set replaces the whole list with the one passed in.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.NoProductActionsRepository

internal class NoProductActionsRepositoryImpl : NoProductActionsRepository {

    private var availableNoProductActions: List<NoProductAction>? = null

    override fun availableNoProductActions(): List<NoProductAction>? {
        return availableNoProductActions
    }

    override fun setAvailableNoProductActions(actions: List<NoProductAction>) {
        availableNoProductActions = actions
    }
}
