package com.torletor.kmp.receivemethod.usecase

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress

/**
 * A null selected flag counts as not selected.
 */
fun List<UserAddress>.getSelectedAddress(): UserAddress? =
    firstOrNull { it.selected == true }

fun List<PickupStore>.getSelectedStore(): PickupStore? = firstOrNull { it.isSelected == true }

fun List<PickupStore>.getStoreById(id: Int?): PickupStore? {
    if (id == null) return null
    return firstOrNull { it.id == id }
}

/**
 * Ищет магазин с `selectedId` в обоих списках, выставляет ему `isSelected = true`
 * и ставит на его прежнее место в `stores` (или в начало), остальным — `isSelected = false`.
 * Если магазин не найден, возвращает пустой список.
 */
fun updateSelectStore(
    stores: List<PickupStore>,
    neighbors: List<PickupStore>,
    selectedId: Int?,
): List<PickupStore> {
    // stores is searched before neighbors, so on a duplicate id the stores entry wins. A null id
    // gives an empty list.
    val selected = (stores + neighbors).getStoreById(selectedId) ?: return emptyList()
    val selectedIndex = stores.indexOfFirst { it.id == selected.id }
    val others = stores.filter { it.id != selected.id }.map { it.copy(isSelected = false) }
    // A store found only in neighbors has index -1, which coerces to 0, so it goes first. For
    // stores [1, 2, 3] with 2 selected, the result is [1, 2, 3] with only 2 flagged.
    val targetIdx = selectedIndex.coerceIn(0, others.size)
    val updated = buildList {
        addAll(others)
        add(targetIdx, selected.copy(isSelected = true))
    }
    return updated
}
