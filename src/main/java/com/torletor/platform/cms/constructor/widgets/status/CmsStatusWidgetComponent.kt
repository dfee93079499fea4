/*
 * Declares the factory that creates the status widget's subcomponent. It takes the widget instance
 * id and binds it into that graph, so anything the graph builds can inject the id.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.status.android.di.`DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentImpl` as CmsStatusWidgetSubComponentImpl
import dagger.BindsInstance

interface CmsStatusWidgetComponent {
    fun interface Factory {
        fun create(
            @BindsInstance
            id: CmsWidgetInstanceId,
        ): CmsStatusWidgetSubComponentImpl
    }
}
