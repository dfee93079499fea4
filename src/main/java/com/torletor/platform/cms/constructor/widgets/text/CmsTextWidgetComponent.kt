/*
 * Declares the text widget component factory. Its create takes a nullable instance id and returns
 * the generated subcomponent implementation type.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.text.android.di.`DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentImpl`

public interface CmsTextWidgetComponent {

    public interface Factory {

        public fun create(instanceId: CmsWidgetInstanceId?): `DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentImpl`
    }
}
