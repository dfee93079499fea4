/*
 * Builds the HdeApi by creating the Dagger component implementation from two new module instances
 * and the supplied HdeDependencies.
 */
package com.torletor.platform.hde.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.hde.HdeApi
import com.torletor.platform.hde.di.hde.HdeRepositoryModule

internal object HdeContainer : DoubleCheckContainer<HdeApi, HdeDependencies>({
    /**
     * The fully qualified di.hde.HdeModule is needed because this package has its own HdeModule,
     * which an unqualified name would resolve to.
     */
    `DaggerHdeComponent$HdeComponentImpl`(
        com.torletor.platform.hde.di.hde.HdeModule(),
        HdeRepositoryModule(),
        it,
    )
})
