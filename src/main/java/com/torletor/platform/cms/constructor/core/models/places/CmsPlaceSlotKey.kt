/*
 * Wraps a slot key and throws IllegalArgumentException if it is blank or whitespace only.
 */
package com.torletor.platform.cms.constructor.core.models.places

data class CmsPlaceSlotKey(
    val value: String
) {
    init {
        require(value.isNotBlank()) { "slotKey must not be blank" }
    }
}
