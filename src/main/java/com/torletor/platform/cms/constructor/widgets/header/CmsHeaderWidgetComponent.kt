/*
 * Declares a factory that creates one header widget dependency graph per widget instance id, typed
 * as the generated Dagger subcomponent implementation.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.header.android.di.`DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentImpl`

interface CmsHeaderWidgetComponent {
    interface Factory {
        fun create(id: CmsWidgetInstanceId): `DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentImpl`
    }

}
