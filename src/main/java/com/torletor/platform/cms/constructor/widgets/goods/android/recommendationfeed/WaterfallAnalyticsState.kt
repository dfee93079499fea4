package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import java.util.LinkedHashSet

/**
 * shownGoodsIds keeps insertion order and ignores duplicates, so its size counts unique goods;
 * lastWidgetTop is null until the first recorded position.
 */
class WaterfallAnalyticsState {
    /**
     * Максимальное достигнутое количество товаров в водопаде.
     */
    var maxCurrentItemsCountReached: Int = 0

    /**
     * Множество уже показанных уникальных товаров.
     */
    val shownGoodsIds: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Попадала ли верхняя граница виджета водопада в область видимости.
     */
    var wasWidgetTopInViewport: Boolean = false

    /**
     * Верхняя точка виджета при последнем обновлении.
     */
    var lastWidgetTop: Float? = null

    /**
     * Инициализирован ли прогресс скролла.
     */
    var isScrollProgressInitialized: Boolean = false

    /**
     * Было ли отправлено событие завершения водопада.
     */
    var wasWaterfallGoodsEndSent: Boolean = false
}
