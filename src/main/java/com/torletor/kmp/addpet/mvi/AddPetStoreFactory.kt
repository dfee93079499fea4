package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.data.GatewayPetRepository
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Needed because kotlin.time.Clock is experimental.
 */
@OptIn(ExperimentalTime::class)
public class AddPetStoreFactory(
    private val repository: GatewayPetRepository,
    private val analytics: Analytics,
    private val logger: LentaLogger,
) {
    /** Current calendar day in UTC. */
    private val today: () -> LocalDate = {
        Clock.System.now().toLocalDateTime(TimeZone.UTC).date
    }
}
