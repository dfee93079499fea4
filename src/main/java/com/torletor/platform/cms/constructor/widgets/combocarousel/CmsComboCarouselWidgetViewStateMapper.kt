/*
 * Turns a combo carousel widget state into what the UI renders: Hidden, Loading or Content. The
 * base widget phase is checked first. In the Content phase, the carousel's pagination decides
 * whether a first-page load still shows as Loading. The combo items then go through a shared items
 * mapper, and an empty carousel with no more pages collapses to Hidden. Otherwise the widget's
 * metadata, the mapped items and the next-page item type are packed into one
 * ComboCarouselViewState.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import android.content.Context
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.items.ComboItemsViewStateMapper
import com.torletor.platform.combo.items.NextPageLoadingUiType
import com.torletor.platform.goods.android.mapper.PricesStateMapper

/**
 * Маппер: CmsComboCarouselWidgetState -> CmsBaseWidgetViewState<ComboCarouselViewState>
 */
internal class CmsComboCarouselWidgetViewStateMapper(
    context: Context,
    pricesStateMapper: PricesStateMapper
) : (CmsComboCarouselWidgetState) -> CmsBaseWidgetViewState<ComboCarouselViewState> {

    /**
     * Built once per mapper instance from the context and prices mapper, and reused on every
     * invoke.
     */
    private val sharedMapper = ComboItemsViewStateMapper(context, pricesStateMapper)

    override fun invoke(state: CmsComboCarouselWidgetState): CmsBaseWidgetViewState<ComboCarouselViewState> {
        return when (val phase = state.base.phase) {
            WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                val widget: CmsConstructorWidget.ComboCarousel = phase.data
                val comboItemsState = state.comboItems

                // Проверка пагинации
                val pagination = widget.paginationState
                // Returns before any item mapping, so while the first page loads the whole widget
                // shows Loading even if combo items already exist.
                if (pagination.isFirstPageLoading) {
                    return CmsBaseWidgetViewState.Loading
                }

                // Маппим ComboItemsState -> ComboItemsContentViewState
                val comboItemsViewState = sharedMapper.map(comboItemsState)

                // Пустая карусель после загрузки всех страниц скрывается
                if (comboItemsViewState.items.isEmpty() && pagination.isEndReached) {
                    // Both conditions are required. An empty list while more pages may still come
                    // yields Content, so the next-page item can still appear.
                    return CmsBaseWidgetViewState.Hidden
                }

                // Title, name, id and background come from the CMS widget, while items and the
                // adult-check flag come from the mapped items state.
                val viewState = ComboCarouselViewState(
                    carouselId = widget.relationId,
                    carouselName = widget.widgetName,
                    title = widget.title,
                    backgroundColor = widget.backgroundColor,
                    items = comboItemsViewState.items,
                    nextPageLoadingItemType = when (val nextPageLoadingItemType = pagination.nextPageLoadingItemType) {
                        is CmsConstructorWidget.NextPageLoadingItemType.Loading -> {
                            NextPageLoadingUiType.Loading
                        }

                        is CmsConstructorWidget.NextPageLoadingItemType.Error -> {
                            // The error item keeps the CMS isLoading flag unchanged, and a null
                            // CMS type below means no next-page item at all.
                            NextPageLoadingUiType.Error(
                                nextPageLoadingItemType.isLoading
                            )
                        }

                        null -> null
                    },
                    isAdultCheckPassed = comboItemsViewState.isAdultCheckPassed
                )
                CmsBaseWidgetViewState.Content(viewState)
            }
        }
    }
}
