/*
 * Builds a StoresUpdated effect from pickup stores and an optional preferred store. Each store is
 * converted to a UserStore by StoreMapper and sorted by id, with null ids first. A selected id is
 * then chosen from the resulting list.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.useraddress.data.UserStore
import kotlin.comparisons.compareBy

internal fun storesUpdatedEffect(
    pickupStores: List<PickupStore>,
    selectedStore: PickupStore? = null,
) = with(StoreMapper) {
    val selectedStoreId = selectedStore?.id?.toString()
    // An empty input skips sorting and yields an empty list.
    val stores = pickupStores
        .map { mapPickupStoreToUserStore(it) }
        .takeIf(List<UserStore>::isNotEmpty)
        ?.sortedWith(compareBy(nullsFirst()) { it.id })
        .orEmpty()

    when {
        // The preferred store is matched against the mapped stores by the string form of its id,
        // and it wins only if that id is present.
        selectedStoreId != null && stores.any { it.id == selectedStoreId } -> {
            MyAddressesEffect.StoresUpdated(
                stores = stores,
                selectedStoreId = selectedStoreId,
            )
        }

        selectedStore?.id?.toString() != null && stores.any { it.id == selectedStore.id.toString() } -> {
            MyAddressesEffect.StoresUpdated(
                stores = stores,
                selectedStoreId = selectedStore.id.toString()
            )
        }

        else -> {
            // Fallback: if the preferred store is null or absent, choose the first store with
            // isSelected, otherwise the first store in sorted order. For an empty list the
            // selected id is null.
            MyAddressesEffect.StoresUpdated(
                stores = stores,
                selectedStoreId = stores.find(UserStore::isSelected)?.id ?: stores.firstOrNull()?.id
            )
        }
    }
}
