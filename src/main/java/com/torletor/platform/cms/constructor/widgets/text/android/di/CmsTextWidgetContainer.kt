/*
 * Singleton holder for the text widget API: DoubleCheckContainer is given a lambda that builds the
 * component implementation from the supplied dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetApi

object CmsTextWidgetContainer :
    DoubleCheckContainer<CmsTextWidgetApi, CmsTextWidgetDependencies>(
        { dependencies: CmsTextWidgetDependencies ->
            `DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl`(dependencies)
        }
    )
