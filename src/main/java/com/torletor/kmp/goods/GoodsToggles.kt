package com.torletor.kmp.goods

import com.torletor.kmp.toggle.definition.ControlGroupToggle

/** Фича-флаги для экранов товара/отзывов. */
object GoodsToggles {
    /**
     * The key string identifies this control-group experiment. It must stay unchanged for existing
     * assignments to match.
     */
    val newReviewsSorting = ControlGroupToggle(
        key = "exp_search_new_reviews_sorting",
        description = "Сортировка отзывов в детальке товара",
    )
}
