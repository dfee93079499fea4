/*
 * Draws the order status screen's CMS widgets in list order and turns banner interactions into
 * OrderStatusEffect values passed to onEffect. Only closable-banner widgets produce UI, and every
 * other widget type is skipped. Close, tap and visibility callbacks each send an analytics effect.
 * Close and tap then send a second effect that hides the banner or navigates, and the analytics
 * effect always goes first.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.cms.constructor.android.closableBanner.CmsClosableBanner
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

/**
 * Секция для CMS-контента, получаемого из CMS-конструктора
 *
 * @param state CMS-контент, полученный из CMS-конструктора
 * @param onEffect лямбда для обработки эффектов
 * @param padding отступы для компонента
 */
@Composable
fun OrderStatusCmsConstructorSection(
    state: CmsConstructorWidgetsViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    padding: PaddingValues = PaddingValues()
) {
    // Widgets are emitted in the order the state lists them, each into the caller's layout, so an
    // empty list draws nothing.
    state.widgets.forEach { cmsConstructorWidgetViewState ->
        when (cmsConstructorWidgetViewState) {
            // TODO добавить обработку остальных виджетов при необходимости

            is CmsConstructorWidgetsViewState.ClosableBanner -> {
                // Every banner gets the same padding and no full-size fill. On close, the
                // relationId taken from the widget, not from the clicked item, names which banner
                // to hide.
                CmsClosableBanner(
                    state = cmsConstructorWidgetViewState.banner,
                    values = padding,
                    fillMaxSize = false,
                    onCloseClick = { item ->
                        onEffect(
                            OrderStatusEffect.OrderStatusAnalytics.BannerClosed(
                                bannerId = item.id,
                                bannerName = item.name
                            )
                        )
                        onEffect(
                            OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start(
                                relationId = cmsConstructorWidgetViewState.relationId,
                                name = item.name
                            )
                        )
                    },
                    onBannerClick = { item ->
                        val deepLink = item.deepLink
                        // событие можно обработать только если есть deepLink и он не пустой
                        if (!deepLink.isNullOrEmpty()) {
                            // isClosable comes from the banner state's canBeHidden rather than
                            // from the tapped item, so every item of one banner reports the same
                            // value.
                            onEffect(
                                OrderStatusEffect.OrderStatusAnalytics.BannerPressed(
                                    bannerId = item.id,
                                    bannerName = item.name,
                                    isClosable = cmsConstructorWidgetViewState.banner.canBeHidden
                                )
                            )
                            // Navigation is sent after the pressed analytics, so onEffect sees
                            // them in that order. The non-null local deepLink is passed, not the
                            // item's nullable field.
                            onEffect(
                                OrderStatusEffect.Navigation.ClosableBanner(
                                    id = item.id,
                                    name = item.name,
                                    deepLink = deepLink
                                )
                            )
                        }
                    },
                    onAdvtClick = { text, reference -> onEffect(OrderStatusEffect.Navigation.Advertising(text, reference)) },
                    onBannerVisible = { item ->
                        onEffect(
                            OrderStatusEffect.OrderStatusAnalytics.BannerShown(
                                bannerId = item.id,
                                bannerName = item.name,
                                isClosable = cmsConstructorWidgetViewState.banner.canBeHidden
                            )
                        )
                    }
                )
            }

            else -> Unit
        }
    }
}
