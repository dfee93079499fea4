/*
 * Maps the links widget's domain state to its UI state by phase. Hidden and loading become the
 * matching view states, and content turns each link item of the widget data into a link item view
 * state inside an immutable list.
 */
package com.torletor.platform.cms.constructor.widgets.links

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

import kotlinx.collections.immutable.toImmutableList

class CmsLinksWidgetViewStateMapper  : (CmsLinksWidgetState) -> CmsBaseWidgetViewState<LinksWidgetContentViewState> {

    override fun invoke(state: CmsLinksWidgetState): CmsBaseWidgetViewState<LinksWidgetContentViewState> {
        return when (val mutablePhase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                // Content data is cast to the links widget type, so content holding any other
                // widget data throws a ClassCastException here.
                val widget = mutablePhase.data as CmsConstructorWidget.Links
                CmsBaseWidgetViewState.Content(
                    LinksWidgetContentViewState(
                        widget.items.map {
                            // A null image becomes an empty string, and typeId keeps its default
                            // value.
                            LinkItemViewState(
                                id = it.id,
                                name = it.name,
                                image = it.image.orEmpty(),
                                deeplink = it.deeplink,
                                sort = it.sort
                            )
                        }.toImmutableList()
                    )
                )
            }
        }
    }
}
