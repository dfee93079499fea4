/*
 * Renders one CMS place slot on the start page. It builds an analytics screen context and a
 * per-widget decoration function, then passes both, with the page and index, to
 * CmsPlaceSlotContent. Both values are remembered, so recompositions reuse them until their keys
 * change.
 */
package com.torletor.platform.startpage.startpage.ui.cmsplace

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.decorate.cmsDecoratePadding
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultDecorateWidget

/**
 * Слот CMS-места на стартовой странице с определением [CmsScreenContext]:
 * [CmsPlace.StartPage.SubscriptionEntry] → фиксированный ключ экрана, [CmsPlace.StartPage] → screenKey страницы.
 * Для [WidgetType.STATUS_OF_LATEST_ORDERS] — отступ сверху 12dp, остальные — декоратор по умолчанию.
 */
@Composable
fun StartPageCmsPlaceSlot(
    modifier: Modifier,
    page: CmsPlace.StartPage,
    index: Int,
) {
    val context = remember(page) {
        // Every page already is a CmsPlace.StartPage, so the second branch matches anything;
        // SubscriptionEntry has to be checked first or it would never be reached. The cast throws
        // if page.page is not a CmsPlacePage.StartPage.
        when (page) {
            is CmsPlace.StartPage.SubscriptionEntry ->
                CmsScreenContext(CmsScreenType.START_PAGE, "3e72563b-6de2-47f8-9ec2-741968bc9dce")
            is CmsPlace.StartPage ->
                CmsScreenContext(CmsScreenType.START_PAGE, (page.page as CmsPlacePage.StartPage).screenKey)
        }
    }
    val defaultDecorate = rememberCmsPlacesDefaultDecorateWidget()
    // Keyed on defaultDecorate so the lambda keeps the same instance across recompositions and is
    // rebuilt only when the default decorator changes.
    val decorateWidget: (WidgetType) -> Modifier = remember(defaultDecorate) {
        { type ->
            when (type) {
                // This replaces the default decoration for this widget type instead of adding the
                // top padding to it.
                WidgetType.STATUS_OF_LATEST_ORDERS -> Modifier.cmsDecoratePadding(
                    PaddingValues(top = 12.dp),
                )
                else -> defaultDecorate(type)
            }
        }
    }
    CmsPlaceSlotContent(
        modifier,
        page,
        index,
        context,
        decorateWidget,
    )
}
