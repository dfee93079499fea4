package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget

import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory

object CmsCouponsEnsureRouteFactoryModule {
    fun provideEnsureRouteFactory(): CmsWidgetEnsureRouteFactory = CmsCouponsEnsureRouteFactory()
}
