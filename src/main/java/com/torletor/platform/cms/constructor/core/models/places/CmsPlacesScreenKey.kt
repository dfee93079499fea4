/*
 * Wraps a screen key and throws IllegalArgumentException if it is blank or whitespace only.
 */
package com.torletor.platform.cms.constructor.core.models.places

data class CmsPlacesScreenKey(
    val value: String
) {
    init {
        require(value.isNotBlank()) { "screenKey must not be blank" }
    }
}
