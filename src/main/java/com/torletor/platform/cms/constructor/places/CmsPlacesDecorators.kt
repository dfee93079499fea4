/*
 * Builds the default padding decorator for CMS widgets: a function from WidgetType to a padding
 * Modifier. It combines the theme's horizontal spacing with a vertical padding taken from a
 * resolver. Both lambdas are remembered, so recomposition reuses the same function until its
 * inputs change.
 */
package com.torletor.platform.cms.constructor.places

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.core.android.decorate.cmsDecoratePadding
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.uikit.LocalAppDimens

/**
 * Пресет отступов вокруг CMS-виджетов по умолчанию.
 *
 * Горизонтальный отступ — largeSpacing из темы для [WidgetType.BANNERS] и
 * [WidgetType.CATEGORY_CHIPS_AND_LIST], для остальных типов — 0. Вертикальный отступ берётся
 * из [resolveVerticalPadding].
 */
@Composable
fun rememberCmsPlacesDefaultDecorateWidget(
    resolveVerticalPadding: (WidgetType) -> Dp = rememberCmsPlacesDefaultVerticalPadding(),
): (WidgetType) -> Modifier {
    // Read from the composition local, so the horizontal padding follows the current theme's
    // dimensions.
    val spacing = LocalAppDimens.current.largeSpacing
    // Keyed on the spacing and the resolver; a resolver lambda created anew on every recomposition
    // would rebuild the decorator each time, so pass a remembered one like the default.
    return remember(spacing, resolveVerticalPadding) {
        { widgetType: WidgetType ->
            val horizontal = when (widgetType) {
                // Banners and category chips get largeSpacing on both sides; any other type, for
                // example a product carousel, gets 0.dp.
                WidgetType.BANNERS -> spacing
                WidgetType.CATEGORY_CHIPS_AND_LIST -> spacing
                else -> 0.dp
            }
            // With the default resolver this is 6.dp for every type, so a banner gets largeSpacing
            // left and right and 6.dp above and below.
            val vertical = resolveVerticalPadding(widgetType)
            Modifier.cmsDecoratePadding(
                PaddingValues(
                    start = horizontal,
                    top = vertical,
                    end = horizontal,
                    bottom = vertical,
                ),
            )
        }
    }
}

/** Вертикальный отступ по умолчанию: 6.dp для любого типа виджета. */
@Composable
fun rememberCmsPlacesDefaultVerticalPadding(): (WidgetType) -> Dp {
    // A remember with no keys keeps one lambda for this call site, so it stays equal across
    // recompositions and does not invalidate the decorator's remember.
    return remember { { _: WidgetType -> 6.dp } }
}
