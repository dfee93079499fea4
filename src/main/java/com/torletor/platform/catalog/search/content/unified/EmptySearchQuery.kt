package com.torletor.platform.catalog.search.content.unified

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultDecorateWidget
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.extensions.loading

/**
 * CMS-карусели для пустого поискового запроса
 */
val unifiedEmptyCarousel: LazyListScope.() -> Unit = {
    item {
        val largeSpacing = LocalAppDimens.current.largeSpacing
        // largeSpacing is read here in composition, so the lambda ignores the widget type and
        // gives every widget the same spacing.
        val defaultDecorateWidget = rememberCmsPlacesDefaultDecorateWidget { _: WidgetType -> largeSpacing }
        // One place per index of CmsPlaceGuids.Search.unifiedEmpty, built once by remember; an
        // empty guid list gives no places.
        CmsPlaceSlotsColumn(
            placeGuids = remember { CmsPlaceGuids.Search.unifiedEmpty.indices.map { CmsPlace.Search.UnifiedEmpty(it) } },
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    vertical = LocalAppDimens.current.mediumSpacing,
                ),
            carousels = Modifier
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(20.dp))
                .background(LocalAppColors.current.backgroundPrimary),
            screenContext = remember {
                // Kept with remember so recompositions reuse one context, tagging carousel actions
                // with the START_SEARCH_CAROUSEL source and the SEARCH listing.
                CmsScreenContext(
                    screenType = CmsScreenType.SEARCH_UNIFIED,
                    data = mapOf(
                        "placeSelectionAddSource" to "START_SEARCH_CAROUSEL",
                        "placeSelectionListingName" to "SEARCH",
                    ),
                )
            },
            decorateWidget = defaultDecorateWidget,
            padding = LocalAppDimens.current.mediumSpacing,
        )
    }
}

/**
 * Заголовок для блока "популярные товары"
 */
val popularGoodsHeader: LazyListScope.() -> Unit = {
    item {
        // Only the top corners are rounded (20dp) and the bottom is square, so the block joins
        // flush with the content placed below it.
        Box(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.mediumSpacing)
                .fillMaxWidth(1f)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                )
                .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 14.dp),
        ) {
            Texts.Headline(
                stringResource(R.string.lp_catalog_popular_goods),
            )
        }
    }
}

/**
 * Плейсхолдер заголовка, пока идёт загрузка
 */
val loadingPlaceholder: LazyListScope.() -> Unit = {
    item {
        // Same modifiers as popularGoodsHeader, so replacing this placeholder with the header
        // keeps the same size and position.
        Box(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.mediumSpacing)
                .fillMaxWidth(1f)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                )
                .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 14.dp),
        ) {
            // A 160x24dp loading block shown where the headline text will be.
            Box(
                Modifier
                    .width(160.dp)
                    .height(24.dp)
                    .loading(),
            )
        }
    }
}

/**
 * Плейсхолдер карточек товаров, пока идёт загрузка
 */
val productCarcassRow: LazyListScope.() -> Unit = {
    item {
        // RectangleShape keeps the background square, continuing the header's flat bottom edge.
        Row(
            modifier = Modifier
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape,
                )
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each of the two carcasses has weight 1f, so they split the row width equally;
            // smallSpacing is applied inside each share.
            repeat(2) {
                MaxiVerticalProductCarcass(
                    modifier = Modifier
                        .weight(1f)
                        .padding(all = LocalAppDimens.current.smallSpacing),
                )
            }
        }
    }
}
