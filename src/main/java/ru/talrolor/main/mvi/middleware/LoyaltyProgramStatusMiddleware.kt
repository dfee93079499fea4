/*
 * Turns loyalty program status changes into analytics user properties and emits no effects. Status
 * is read only from Available states. It is then deduplicated and dropped when the brand config
 * turns off status analytics. The brand check runs after deduplication, so a status dropped while
 * the flag is off is sent later only if the status changes.
 */
package ru.talrolor.main.mvi.middleware

import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusState
import com.torletor.platform.application.type.runtime.BrandConfigProvider

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform

import ru.talrolor.main.mvi.MainActivityAction
import ru.talrolor.main.mvi.MainActivityEffect

/**
 * Observes loyalty program status and pushes loyalty user parameters to analytics.
 */
internal class LoyaltyProgramStatusMiddleware(
    private val coreAnalytics: CoreAnalytics,
    private val loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<MainActivityAction>, Flow<MainActivityEffect>) -> Flow<MainActivityEffect> {

    /**
     * The pipeline's actions and effects are not read; output depends only on the coordinator's
     * state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<MainActivityAction>,
        effects: Flow<MainActivityEffect>,
    ): Flow<MainActivityEffect> = loyaltyProgramStatusCoordinator.state
        .mapNotNull { (it as? LoyaltyProgramStatusState.Available)?.record?.status }
        .distinctUntilChanged()
        .filter { brandConfigProvider.loyalty().supportsLoyaltyProgramStatusAnalytics }
        .transform<_, MainActivityEffect> { status ->
            val isUserProg = status.isNewLoyaltyProgramMember &&
                !status.isUserPro &&
                status.isBonusGameChoice
            // isUserProg is true only for a new member who is not pro and has the bonus game
            // choice: true, false, true gives true, while pro=true gives false. transform never
            // calls emit, so nothing goes downstream.
            coreAnalytics.setUserLoyaltyProperties(
                status.isNewLoyaltyProgramMember,
                status.isZooClubMember,
                status.isLentaBarClubMember,
                isUserProg,
                status.hasActualSubscriptions,
                status.isAutoProlongationEnabled,
                status.isDiscoveryClubMember,
            )
        }
}
