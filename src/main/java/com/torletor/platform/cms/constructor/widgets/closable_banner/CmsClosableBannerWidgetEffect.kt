package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

/**
 * Sealed, so a when over effects must cover every case, including HideBanner.Start and
 * HideBanner.Result. HideBanner itself is a plain interface, but both of them implement this type
 * directly.
 */
sealed interface CmsClosableBannerWidgetEffect {

    /**
     * Эффект базового поведения виджетов
     */
    data class Base(val effect: BaseCmsWidgetEffect) : CmsClosableBannerWidgetEffect

    /**
     * Состояние отображения bottom sheet
     */
    data class BottomSheetState(val isShow: Boolean) : CmsClosableBannerWidgetEffect

    /**
     * Эффект загрузки баннера
     */
    data class ClosableBannerLoaded(val data: CmsConstructorWidget.ClosableBanner) : CmsClosableBannerWidgetEffect

    /**
     * Эффекты закрытия баннера
     */
    interface HideBanner {

        /**
         * Эффект начала закрытия баннера
         * @param reason причина закрытия баннера
         */
        data class Start(val reason: ClosableBannerHideReasonType?) : CmsClosableBannerWidgetEffect

        /**
         * Эффект завершения закрытия баннера
         */
        data object Result : CmsClosableBannerWidgetEffect
    }

    /**
     * Эффект навигации
     */
    sealed interface Navigation : CmsClosableBannerWidgetEffect {

        /**
         * Navigation from a tap on the advertising label; carries its text and reference as given.
         */
        data class AdvertisingLabelClick(
            val advtText: String,
            val advtReference: String,
        ) : Navigation

        /**
         * Эффект обработки баннера
         * @param id id баннера
         * @param name название раздела с баннерами
         * @param deepLink deeplink для перехода в приложении
         * @param bannerPlace трекинг расположения баннера
         * @param goodsActionPlace трекинг места начала успешной покупки акционного товара
         * @param marketingInstrumentPlace трекинг места отображения маркетингового инструмента
         * @param widgetId id виджета
         * @param widgetName название виджета
         */
        data class HandleClosableBanner(
            val id: String,
            val name: String,
            val deepLink: String,
            val bannerPlace: BannerPlace,
            val goodsActionPlace: GoodsActionPlace,
            val marketingInstrumentPlace: MarketingInstrumentPlace,
            val widgetId: String?,
            val widgetName: String?,
        ) : Navigation
    }

    /**
     * Аналитические эффекты
     */
    sealed interface Analytics : CmsClosableBannerWidgetEffect {
        /**
         * Номер баннера всегда 1 и учитывается в хеше
         * @param bannerId id баннера
         * @param bannerName название баннера
         */
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerName: String,
        ) : Analytics {

            /**
             * equals compares only bannerId and bannerName. The banner number 1 is mixed in last
             * as a constant, so effects with equal id and name always hash alike.
             */
            override fun hashCode(): Int {
                var result = bannerId.hashCode()
                result = 31 * result + bannerName.hashCode()
                return 31 * result + 1.hashCode()
            }

            /**
             * Prints bannerNumber=1 for every instance, the same constant that hashCode mixes in.
             */
            override fun toString(): String {
                return "VisibleBannerChanged(" +
                    "bannerId=$bannerId, " +
                    "bannerName=$bannerName, " +
                    "bannerNumber=1" +
                    ")"
            }
        }

        /**
         * @param bannerId id баннера
         * @param name название баннера
         */
        data class BannerPressed(
            val bannerId: String,
            val name: String,
        ) : Analytics

        /**
         * @param bannerId id баннера
         * @param bannerName название баннера
         * @param reason причина скрытия
         */
        data class BannerClosed(
            val bannerId: String,
            val bannerName: String,
            val reason: ClosableBannerHideReasonType?,
        ) : Analytics
    }
}
