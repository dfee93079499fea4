/*
 * Turns home state changes and content-reload actions into popup-loading effects, but only while
 * the main-page popup toggle is on. One stream watches the delivery type and loads a popup for a
 * newly selected mode unless that mode is already in shownModes. The other reacts to authorization
 * or loyalty status changes: it first clears shownModes, then loads a popup for the current mode.
 * Both streams end in the same three-effect sequence and are merged into one output flow.
 */
package com.torletor.platform.main.home.mvi.middleware.popup

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ObservePopupOnUserContextChangeMiddleware(
    private val togglesRepository: TogglesRepository,
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<Any>, states: Flow<HomeState>): Flow<Any> {
        // The toggle is read once per invoke, so while it is off the returned flow emits nothing
        // for its whole lifetime.
        if (!togglesRepository.expMainPagePopup()) return emptyFlow()

        // Подписываемся на триггеры смены режима
        val deliveryModeTriggers = states
            .map { it.receiveMethodsState.deliveryType }
            .distinctUntilChanged()
            .flatMapLatest { mode ->
                flow<Any> {
                    // Reads a fresh state snapshot, so switching back to a mode already in
                    // shownModes emits nothing.
                    val shown = states.first().popupState.shownModes
                    if (mode in shown) return@flow
                    emitPopupLoadEffects(mode)
                }
            }

        // Подписываемся на триггеры авторизации/лоялти
        val authAndLoyaltyTriggers = actions
            .filterIsInstance<ContentReloadTriggerEffect>()
            .filter {
                it is ContentReloadTriggerEffect.AuthorizationStatusChanged ||
                    it is ContentReloadTriggerEffect.LoyaltyProgramStatusChanged
            }
            .flatMapLatest {
                flow<Any> {
                    // Сбрасываем показанные режимы перед загрузкой попапа для текущего режима
                    emit(PopupEffect.ClearShownModes)
                    // shownModes is not checked here, so the popup loads even for a mode shown
                    // before.
                    val type = states.first().receiveMethodsState.deliveryType
                    emitPopupLoadEffects(type)
                }
            }

        return merge(deliveryModeTriggers, authAndLoyaltyTriggers)
    }

    /**
     * Effects always go out in this order: clear the stored candidate, reset for the mode, then
     * load.
     */
    private suspend fun FlowCollector<Any>.emitPopupLoadEffects(type: DeliveryType) {
        emit(OverlayCandidateStorageEffect.PopupCandidate.Clear)
        emit(PopupEffect.ResetForMode(type)) //  очищаем только для текущей выбранной moda
        emit(PopupEffect.Load(type)) // говорим ядру загрузить popup для текущей moda
    }
}
