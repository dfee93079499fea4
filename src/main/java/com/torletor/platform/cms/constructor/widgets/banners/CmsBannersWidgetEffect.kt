/*
 * Effects are the values sent through the banners widget model into its store. The reducer turns
 * some of them into state changes: shared widget effects, loaded content, auto-scroll ticks and
 * lifecycle changes. The rest, which are navigation, analytics, auto-scroll eligibility and user
 * scrolling, leave the state as it is. Any reaction to those can only come from the handler flows
 * the model passes to the store.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.view.state.LifecycleState

/**
 * The interface is sealed, so the reducer's when must name every effect. Adding a new one forces a
 * decision there about whether it changes state.
 */
sealed interface CmsBannersWidgetEffect {

    /**
     * Базовый эффект виджета
     */
    data class Base(val effect: BaseCmsWidgetEffect) : CmsBannersWidgetEffect

    /**
     * Событие успешной загрузки баннеров
     */
    data class BannersLoaded(val data: CmsConstructorWidget.Banners) : CmsBannersWidgetEffect

    /**
     * Событие "Таймер" на автоматическую прокрутку баннеров
     */
    data object BannerScroll : CmsBannersWidgetEffect

    /**
     * Событие "Кнопка"
     */
    sealed interface Navigation : CmsBannersWidgetEffect {

        /**
         * Holds all data for a banner click: the deep link and position, the analytics places, and
         * widget id and name, both of which may be null.
         */
        data class HandleBannerNew(
            val bannerId: String,
            val name: String,
            val carouselName: String,
            val deepLink: String,
            val position: Int,
            val goodsActionPlace: GoodsActionPlace,
            val marketingInstrumentPlace: MarketingInstrumentPlace,
            val bannerPlace: BannerPlace,
            val widgetId: String?,
            val widgetName: String?
        ) : Navigation

        /**
         * Holds the advertising label's text and its reference, taken from the clicked label.
         */
        data class AdvertisingLabelClick(
            val advtText: String,
            val advtReference: String
        ) : Navigation
    }

    /**
     * Аналитика
     */
    sealed interface Analytics : CmsBannersWidgetEffect {

        /**
         * Holds the same banner identity, deep link and position as the navigation click, but
         * without the places or widget fields.
         */
        data class BannerPressed(
            val bannerId: String,
            val name: String,
            val carouselName: String,
            val deepLink: String,
            val position: Int
        ) : Analytics

        /**
         * Holds the banner that became visible, with its number within the carousel named by
         * carouselName.
         */
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerName: String,
            val bannerNumber: Int,
            val carouselName: String
        ) : Analytics
    }

    /**
     *  Решение слоя логики о разрешении на автопрокрутку
     *  @param isEligible - флаг разрешения
     */
    data class AutoScrollEligibilityChanged(val isEligible: Boolean) : CmsBannersWidgetEffect

    /**
     * Пользователь начал скролить
     */
    data object UserScrollStarted : CmsBannersWidgetEffect

    /**
     * Пользователь закончил скролить
     */
    data object UserScrollFinished : CmsBannersWidgetEffect

    /**
     * Изменение жизненного цикла виджета
     *  @param lifecycleState - стейт ЖЦ
     */
    data class LifecycleChanged(val lifecycleState: LifecycleState) : CmsBannersWidgetEffect
}
