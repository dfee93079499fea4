/*
 * Maps banner-set widget state to view state the UI can render. Hidden and Loading phases pass
 * straight through, and a Content phase with no rows also becomes Hidden. Otherwise the rows, and
 * the cells within each row, are ordered by their sort keys. Each cell becomes an item whose
 * position comes from one running counter, and the rows are wrapped in Content.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import kotlinx.collections.immutable.toImmutableList

class CmsBannerSetWidgetViewStateMapper : (CmsBannersSetWidgetState) -> CmsBaseWidgetViewState<BannerSetContentViewState> {

    override fun invoke(state: CmsBannersSetWidgetState): CmsBaseWidgetViewState<BannerSetContentViewState> {
        return when (val widgetPhase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                val data: CmsConstructorWidget.BannerSet = widgetPhase.data

                // An empty row list yields Hidden rather than a Content state with nothing in it.
                if (data.rows.isEmpty()) {
                    CmsBaseWidgetViewState.Hidden
                } else {
                    val rows = data.rows.sortedBy { it.sort }

                    // Keyed by row id: if two rows share an id, the later row's sorted cells are
                    // the ones both rows receive.
                    val cellsByRow = rows.associate { row ->
                        row.id to row.cells.sortedBy { it.sort }
                    }

                    // Positions are numbered across all rows, starting from 1
                    var itemNumber = 0
                    // For example, rows holding two and three cells give positions 1, 2 and then
                    // 3, 4, 5. A row with no cells adds nothing to the count but still appears,
                    // with an empty item list.
                    val rowViewStates = rows.map { row ->
                        val type = row.type
                        val title = row.title
                        val cells = cellsByRow[row.id].orEmpty()

                        val items = cells.map { cell ->
                            itemNumber++
                            BannerSetItemViewState(
                                position = itemNumber,
                                id = cell.id.toString(),
                                name = cell.name,
                                image = cell.image,
                                deeplink = cell.link,
                                advtReference = cell.markingToken,
                                advtText = cell.markingAdvertiser
                            )
                        }.toImmutableList()

                        BannerSetRowViewState(rowType = type, title = title, bannerItems = items)
                    }.toImmutableList()

                    CmsBaseWidgetViewState.Content(BannerSetContentViewState(rows = rowViewStates))
                }
            }
        }
    }
}
