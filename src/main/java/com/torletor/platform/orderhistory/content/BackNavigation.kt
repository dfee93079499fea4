/*
 * A no-argument callback that, when invoked, asks the view model's router to navigate with
 * OrderHistoryCommand.Back.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.orderhistory.OrdersHistoryViewModel

internal class BackNavigation(
    private val model: OrdersHistoryViewModel
) : () -> Unit {
    override fun invoke() {
        model.dependencies.router.navigate(OrderHistoryCommand.Back)
    }
}
