/*
 * Turns the interactor's widget state into what the carousel shows. Hidden and loading phases pass
 * straight through. A content phase becomes one card state per carousel item, or hidden when the
 * carousel has no items. The copied promocode in the state is checked against every item on each
 * mapping, so copied flags follow each state change.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import kotlinx.collections.immutable.toImmutableList

class PromocodeWidgetViewStateMapper : (CmsPromocodeWidgetState) -> CmsBaseWidgetViewState<PromocodeWidgetContentViewState> {

    override fun invoke(
        state: CmsPromocodeWidgetState,
    ): CmsBaseWidgetViewState<PromocodeWidgetContentViewState> {
        return when (val phase = state.base.phase) {
            is WidgetPhase.Hidden -> {
                CmsBaseWidgetViewState.Hidden
            }

            is WidgetPhase.Loading -> {
                CmsBaseWidgetViewState.Loading
            }

            is WidgetPhase.Content<*> -> {
                // Content data is taken to be a promocode carousel; any other widget type makes
                // this cast throw ClassCastException.
                val widget = phase.data as CmsConstructorWidget.PromocodeCarousel
                // Item titles become descriptions, and hasLink is false for a blank link such as "
                // ". isCopied is set on every item whose promocode equals copiedPromocode, so two
                // items sharing one code are both marked.
                val items = widget.items
                    .map { item ->
                        PromocodeItemViewState(
                            id = item.id,
                            promocode = item.promocode,
                            description = item.title,
                            link = item.link,
                            hasLink = item.link.isNotBlank(),
                            isCopied = state.copiedPromocode == item.promocode,
                        )
                    }
                    .toImmutableList()
                // An empty carousel is hidden rather than shown as empty content.
                if (items.isEmpty()) {
                    CmsBaseWidgetViewState.Hidden
                } else {
                    CmsBaseWidgetViewState.Content(
                        PromocodeWidgetContentViewState(
                            relationId = widget.relationId,
                            widgetName = widget.widgetName,
                            items = items,
                        ),
                    )
                }
            }

            else -> {
                // Any phase other than Hidden, Loading or Content ends the mapping with
                // NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
