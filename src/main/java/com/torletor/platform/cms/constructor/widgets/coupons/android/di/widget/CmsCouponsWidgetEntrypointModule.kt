package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint

object CmsCouponsWidgetEntrypointModule {
    fun provideEntrypoint(): CmsWidgetEntrypoint = CmsCouponsWidgetEntrypointImpl
}
