/*
 * Starts the initial data load when loyalty registration completes, driven by the repository's
 * isCompleted flow rather than by incoming effects. Each true value yields one
 * InitialDataLoad.Start with AFTER_LOYALTY_REG, and false yields nothing.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.joining

import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * ObserveLoyaltyRegistrationMiddleware начинает загружать данные после регистарции лояльности
 * Возвращает Effect InitialDataLoad.Start, когда регистрация лояльности завершена
 */
internal class ObserveLoyaltyRegistrationMiddleware(private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository) :
    (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {
    /**
     * Both actions and state are ignored; the output depends only on isCompleted.
     */
    override fun invoke(
        actions: Flow<ZooClubEffect>,
        state: Flow<ZooClubState>
    ): Flow<ZooClubEffect> = completionLoyaltyRegistrationRepository
        .isCompleted
        .flatMapLatest {
            flow {
                // No distinct filter is applied, so every true value, even a repeated one, emits
                // another Start.
                if (it) emit(ZooClubEffect.InitialDataLoad.Start(LoadingType.AFTER_LOYALTY_REG))
            }
        }
}
