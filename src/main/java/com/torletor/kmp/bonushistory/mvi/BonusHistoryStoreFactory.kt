/*
 * Gathers what a bonus history store needs: the injected client, loyalty status, analytics and
 * logger, plus fixed app dispatchers and a source of today's date.
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

typealias Today = () -> LocalDate

class BonusHistoryStoreFactory(
    internal val client: BonusHistoryClient,
    internal val loyaltyProgramStatus: LoyaltyProgramStatusCoordinator,
    internal val analytics: Analytics,
    internal val logger: LentaLogger,
)  {

    internal val dispatchers: StandardAppDispatchers = StandardAppDispatchers

    /**
     * Each call reads the system clock in the current default time zone, so the result can change
     * between calls, such as after midnight or a time zone switch.
     */
    @OptIn(ExperimentalTime::class)
    internal val today: Today =
        {
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date
        }
}
