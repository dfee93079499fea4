/*
 * Builds the bonus history API by passing the dependencies to the component class named in the
 * container's factory lambda.
 */
package com.torletor.platform.bonushistory.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.bonushistory.BonusHistoryApi

internal object BonusHistoryContainer : DoubleCheckContainer<BonusHistoryApi, BonusHistoryDependencies>(
    { dependencies ->
        `DaggerBonusHistoryComponent$BonusHistoryComponentImpl`(dependencies)
    },
)
