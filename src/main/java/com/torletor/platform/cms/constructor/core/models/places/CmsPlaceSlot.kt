/*
 * Pairs a slot key with a place id. Data class equality compares both fields.
 */
package com.torletor.platform.cms.constructor.core.models.places

data class CmsPlaceSlot(
    val slotKey: CmsPlaceSlotKey,
    val placeId: CmsPlaceId
)
