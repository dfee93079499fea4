package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.entity.order.Order

// Функция для получения приоритета за причиной отмены
private fun displaySortOrder(cancellationReason: Order.CancellationReason): Int {
    // Lower rank is shown first. Default reasons always go last, whatever their description.
    if (cancellationReason.isDefault) return 3
    // Descriptions must match exactly. sortedBy is stable, so reasons with equal rank keep their
    // incoming order.
    return when (cancellationReason.description) {
        "Забыл что-то положить" -> 0
        "Не подходит время получения" -> 1
        "Не подходит время доставки" -> 1
        else -> 2
    }
}

// Sorts cancellation reasons by their display priority
internal fun List<Order.CancellationReason>.sortedForDisplay(): List<Order.CancellationReason> =
    sortedBy { displaySortOrder(it) }
