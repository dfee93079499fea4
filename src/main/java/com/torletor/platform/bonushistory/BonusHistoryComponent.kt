/*
 * Defines the factory contract that turns bonus-history arguments into the Dagger subcomponent
 * instance, from which BonusHistoryFactory takes the view model provider.
 */
package com.torletor.platform.bonushistory

import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments
import com.torletor.platform.bonushistory.di.`DaggerBonusHistoryComponent$BonusHistorySubComponentImpl`

interface BonusHistoryComponent {
    fun interface Factory {
        fun create(
            args: BonusHistoryArguments
        ): `DaggerBonusHistoryComponent$BonusHistorySubComponentImpl`
    }
}
