/*
 * Describes one screen as its key plus an ordered list of slots. Construction rejects repeated
 * slot keys or repeated place ids.
 */
package com.torletor.platform.cms.constructor.core.models.places

data class CmsPlacesScreenDefinition(
    val screenKey: CmsPlacesScreenKey,
    val slots: List<CmsPlaceSlot>
) {
    init {
        val slotKeys = slots.map(CmsPlaceSlot::slotKey)
        // A set drops repeats, so a smaller size means a duplicate. With keys a, b, a, the set
        // holds two entries and construction fails. An empty list passes.
        require(slotKeys.toSet().size == slots.size) {
            "slot keys must be unique for screen=${screenKey.value}"
        }
        val placeIds = slots.map(CmsPlaceSlot::placeId)
        require(placeIds.toSet().size == slots.size) {
            "place ids must be unique for screen=${screenKey.value}"
        }
    }
}
