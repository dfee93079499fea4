/*
 * Builds the achievements store and forwards its state flow and incoming effects. The store starts
 * from a placeholder state and queues FetchAchievements as its initial effect. Effects then pass
 * through the injected middlewares and AchievementsReducer. The coroutine scope is delegated to
 * ModelCoroutineScopeMain.
 */
package com.torletor.platform.loyalty.achievements.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.loyalty.achievements.entity.Achievements
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

internal class AchievementsModel(
    builder: Set<Middleware<AchievementsEffect, AchievementsState>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    achievements: WhereComeFromToAchievements
) :
    AchievementsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The WhereComeFromToAchievements argument goes into the initial state. The lifecycle stays
     * NOT_CREATED until a LifecycleChanged effect arrives.
     */
    private val store = Store(
        coroutineScope = this@AchievementsModel,
        data = StoreData(
            middlewares = builder,
            // Empty placeholder achievements until the first fetch completes
            initialState = AchievementsState(
                Achievements(
                    0,
                    "",
                    "",
                    0,
                    0,
                    BigDecimal.ONE,
                    BigDecimal.ONE,
                    BigDecimal.ONE,
                    false,
                    BigDecimal.ONE,
                    emptyList(),
                    emptyList(),
                    null,
                    null
                ),
                null,
                true,
                false,
                false,
                0,
                false,
                achievements,
                LifecycleState.NOT_CREATED,
                null
            ),
            initialEffects = listOf(
                AchievementsEffect.Data.FetchAchievements()
            ),
            logger = logger,
            reducer = AchievementsReducer(),
            dispatchers = dispatchers
        )
    )

    /**
     * This is the store's own flow; no mapping happens here.
     */
    override val stateFlow = store.stateFlow

    /**
     * Passes each effect to the store unchanged, and AchievementsReducer decides the resulting
     * state.
     */
    override fun effect(effect: AchievementsEffect) {
        store.effect(effect)
    }
}
