package com.torletor.platform.lentapay.choosebank.dialog.mvi

/**
 * Допустимые эффекты для сущности [ChooseBankDialogInteractor].
 * 
 * Sealed interface группирует эффекты по доменам:
 * - [Navigation] - эффекты навигации (открытие экрана, возврат назад)
 * - [Lifecycle] - эффекты жизненного цикла (показ диалога)
 */
sealed interface ChooseBankDialogEffect {

    /**
     * Эффекты навигации.
     */
    sealed interface Navigation : ChooseBankDialogEffect {
        /**
         * Намерение скрыть диалог.
         * [isByNoButton] указывает нажатие — true если через "Нет", false если через "Закрыть"
         */
        data class Back(val isByNoButton: Boolean) : Navigation

        /**
         * Намерение открыть экран выбора банка.
         */
        object OpenChooseBank : Navigation

        /**
         * Намерение начать авторизацию.
         */
        object OpenAuth : Navigation
    }

    /**
     * Эффекты жизненного цикла.
     */
    sealed interface Lifecycle : ChooseBankDialogEffect {
        /**
         * Диалог показан (onResume).
         */
        object OnResume : Lifecycle
    }

    /**
     * Попытка открыть экран выбора банка.
     */
    object TryToOpenChooseBank : ChooseBankDialogEffect
}
