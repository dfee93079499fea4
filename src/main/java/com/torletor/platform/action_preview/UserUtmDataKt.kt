/*
 * Maps a PickupStore onto UserUtmData.Store, copying alias into storeAlias and the other three
 * fields by the same name.
 */
package com.torletor.platform.action_preview

import com.torletor.kmp.receivemethod.data.PickupStore

fun PickupStore.toDomain() =
    UserUtmData.Store(
        storeAlias = alias,
        marketType = marketType,
        isSelected = isSelected,
        addressShort = addressShort,
    )
