/*
 * Content of a visible promocode carousel: widget identity plus its card states in order.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import kotlinx.collections.immutable.ImmutableList

data class PromocodeWidgetContentViewState(
    val relationId: Int,
    val widgetName: String,
    val items: ImmutableList<PromocodeItemViewState>,
)
