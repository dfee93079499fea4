/*
 * Banner widget content: an immutable item list, a type id defaulting to 2, a name and auto-scroll
 * settings.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import kotlinx.collections.immutable.ImmutableList

public data class BannersWidgetContentViewState(
    val items: ImmutableList<BannerItemViewState>,
    val typeId: Int = 2,
    val name: String,
    val autoScroll: AutoScroll,
) {
    /**
     * Prints all four fields in data-class style.
     */
    override fun toString(): String =
        "BannersWidgetContentViewState(items=$items, typeId=$typeId, name=$name, autoScroll=$autoScroll)"
}
