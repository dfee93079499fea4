package com.torletor.platform.cms.constructor.mapper

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

/**
 * A preloaded widget counts as complete when any rule returns true. Widgets other than Goods and
 * RecommendationFeed match no rule, so their isPreloadComplete always stays false. Add a rule here
 * to let another widget type report completion.
 */
internal object DefaultPreloadCompletenessRegistry {
    /**
     * Правила проверки предзагруженных виджетов.
     *
     * Каждое правило представлено в виде лямбда-выражения, которое получает предзагруженный
     * виджет и возвращает true, если виджет удовлетворяет правилу, и false в противном случае.
     *
     * Включает следующие правила:
     * 1. Для виджетов типа [CmsConstructorWidget.Goods]:
     *    - идентификатор коллекции не равен null;
     *    - список товаров пуст.
     * 2. Для виджетов типа [CmsConstructorWidget.RecommendationFeed]:
     *    - список товаров пуст.
     */
    @JvmField
    val rules: List<(CmsConstructorWidget) -> Boolean> =
        listOf(
            // Правило для виджетов типа товаров
            { widget: CmsConstructorWidget ->
                // Проверка на соответствие типу Goods, наличие коллекции и пустой список товаров
                widget is CmsConstructorWidget.Goods && widget.collectionId != null && widget.goods.isEmpty()
            },
            // Правило для виджетов типа рекомендаций
            { widget: CmsConstructorWidget ->
                // Проверка на соответствие типу RecommendationFeed и пустой список товаров
                widget is CmsConstructorWidget.RecommendationFeed && widget.goods.isEmpty()
            },
        )
}
