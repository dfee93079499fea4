package com.torletor.platform.cms.constructor.widgets.coupons.analytics

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.coupons.CouponsSource

// ─── Source resolution ────────────────────────────────────────────────────────

/**
 * Определяет [CouponsSource] по контексту экрана.
 *
 * Источник берётся из [CmsScreenContext.params] по ключу `couponsSourceAnalytics`.
 * При отсутствии ключа — по типу экрана.
 *
 * @receiver Контекст CMS-экрана виджета купонов.
 * @return Источник для аналитики.
 */
internal fun CmsScreenContext.couponsSource(): CouponsSource {
    // A value under the key that is not a CouponsSource is ignored, the same as a missing key.
    return params["couponsSourceAnalytics"] as? CouponsSource
        // Сопоставление по порядковому номеру типа экрана.
        ?: when (screenType.ordinal) {
            // Matched by enum declaration position, so reordering screen types silently changes
            // the source.
            15 -> CouponsSource.ZOO
            12,
            13 -> CouponsSource.CARD_ONE
            else -> CouponsSource.MAIN_PAGE
        }
}
