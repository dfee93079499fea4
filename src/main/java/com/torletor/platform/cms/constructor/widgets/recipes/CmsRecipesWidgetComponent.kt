/*
 * Declares a factory that builds, for one widget instance id, the subcomponent implementation
 * imported here under the alias CmsRecipesWidgetSubComponentImpl.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.`DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentImpl` as CmsRecipesWidgetSubComponentImpl

interface CmsRecipesWidgetComponent {
    interface Factory {
        fun create(id: CmsWidgetInstanceId): CmsRecipesWidgetSubComponentImpl
    }
}
