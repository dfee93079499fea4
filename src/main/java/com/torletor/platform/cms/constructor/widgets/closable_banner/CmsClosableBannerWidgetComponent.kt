package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.`DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentImpl` as CmsClosableBannerWidgetSubComponentImpl

/**
 * create returns the concrete Dagger sub-component implementation class, not an interface. Every
 * call takes its own widgetInstanceId and screenContextProvider, so each widget instance can get a
 * separate sub-component.
 */
interface CmsClosableBannerWidgetComponent {

    /**
     * Создатель саб-компонента виджета
     */
    interface Factory {

        /**
         * Создаёт саб-компонент виджета
         * @param widgetInstanceId id экземпляра виджета
         * @param screenContextProvider поставщик контекста экрана
         * @return саб-компонент виджета
         */
        fun create(
            widgetInstanceId: CmsWidgetInstanceId,
            screenContextProvider: CmsScreenContextProvider,
        ): CmsClosableBannerWidgetSubComponentImpl
    }
}
