/*
 * Describes one delivery zone and adds helpers on a nullable zone list: selectZone rebuilds the
 * list with only id-matching zones selected, and selectedZoneId reads the choice back, preferring
 * an active zone.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.kmp.receivemethod.data.Store

data class ReceiveMethodZone(
    val id: Int,
    val name: String,
    val time: String,
    val price: Int?,
    val description: String,
    val isSelected: Boolean,
    val isActive: Boolean,
    val type: String,
    val typeAlternative: ZoneType,
    val store: Store,
    val icon: String?,
    val infoModalTitle: String?,
    val infoModalText: String?,
    val deliveryPrice: DeliveryPrice?,
)

fun List<ReceiveMethodZone>?.selectZone(zoneId: Int?): List<ReceiveMethodZone>? {
    /**
     * A null id leaves the list, and any earlier selection, untouched.
     */
    val selected = zoneId ?: return this
    return this?.map { zone -> zone.copy(isSelected = selected == zone.id) }
}

fun List<ReceiveMethodZone>?.selectedZoneId(): Int? {
    val zones = this ?: return null
    val selected = zones.firstOrNull { it.isSelected }
    // No selected zone gives null; an inactive one yields the first other active zone, e.g.
    // selected 2 inactive, 1 active → 1.
    return when {
        selected == null -> null
        selected.isActive -> selected.id
        else -> zones.firstOrNull { it.isActive && it.id != selected.id }?.id
    }
}
