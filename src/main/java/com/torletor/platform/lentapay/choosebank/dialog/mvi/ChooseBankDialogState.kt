package com.torletor.platform.lentapay.choosebank.dialog.mvi

import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments

/**
 * Состояние диалога выбора банка.
 *
 * Содержит информацию о процессе авторизации и параметры диалога.
 *
 * @property arguments Параметры диалога
 * @property isAuthFlowStarted Флаг начала процесса авторизации
 */
data class ChooseBankDialogState(
    val arguments: ChooseBankDialogArguments,
    val isAuthFlowStarted: Boolean,
)
