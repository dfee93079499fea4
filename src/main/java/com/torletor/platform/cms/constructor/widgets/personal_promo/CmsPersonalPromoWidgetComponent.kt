/*
 * Declares the Dagger factory that builds a personal promo widget component for one widget
 * instance id and screen context provider.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.`DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentImpl`
import dagger.BindsInstance

interface CmsPersonalPromoWidgetComponent {
    fun interface Factory {
        /**
         * Both arguments are bound as instances, so the built graph injects these exact objects;
         * it returns the concrete subcomponent implementation type rather than an interface.
         */
        fun create(
            @BindsInstance cmsWidgetInstanceId: CmsWidgetInstanceId,
            @BindsInstance screenContextProvider: CmsScreenContextProvider
        ): `DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentImpl`
    }
}
