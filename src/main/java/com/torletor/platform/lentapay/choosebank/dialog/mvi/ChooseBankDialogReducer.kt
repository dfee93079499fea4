/*
 * Works out the next dialog state for each effect. Only OpenAuth changes anything: it sets
 * isAuthFlowStarted to true. Every other effect returns the same state instance.
 */
package com.torletor.platform.lentapay.choosebank.dialog.mvi

import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect.Lifecycle
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect.Navigation

/**
 * Модуль обработки состояний для [ChooseBankDialogInteractor].
 * 
 * Функция, которая представляет метод пересчёта состояния [ChooseBankDialogState]
 * при воздействии пользователя [ChooseBankDialogEffect].
 */
internal class ChooseBankDialogReducer :
    ((ChooseBankDialogEffect, ChooseBankDialogState) -> ChooseBankDialogState?) {

    /**
     * The when has no else branch over the sealed hierarchy, so a new effect type will not compile
     * until it is handled here. No branch returns null.
     */
    override operator fun invoke(
        effect: ChooseBankDialogEffect,
        state: ChooseBankDialogState,
    ): ChooseBankDialogState? = when (effect) {
        is Lifecycle.OnResume,
        is Navigation.Back,
        is ChooseBankDialogEffect.TryToOpenChooseBank,
        is Navigation.OpenChooseBank,
            -> state
        is Navigation.OpenAuth -> state.copy(isAuthFlowStarted = true)
    }
}
