package com.torletor.platform.cms.constructor.host.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi

/**
 * Thread-safe lazy singleton-контейнер для опорного CMS Constructor Host.
 */
object CmsHostContainer : DoubleCheckContainer<CmsConstructorHostAndroidApi, CmsHostDependencies>(
    { dependencies ->
        `DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl`(
            dependencies,
        )
    },
)
