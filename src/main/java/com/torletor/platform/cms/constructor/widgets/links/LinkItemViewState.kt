/*
 * Holds one link's UI data, built by the view state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.links

data class LinkItemViewState(
    val id: String,
    // Тип элемента, по умолчанию 1
    val typeId: Int = 1,
    val name: String,
    val image: String,
    val deeplink: String,
    val sort: Int?
)
