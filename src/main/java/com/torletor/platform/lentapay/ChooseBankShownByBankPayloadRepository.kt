package com.torletor.platform.lentapay

/**
 * Определяет, показывали ли уже флоу [ChooseBank].
 */
interface ChooseBankShownByBankPayloadRepository {

    /**
     * @return true если [setShown] был вызван, иначе false
     */
    fun isShown(): Boolean

    /**
     * Отметить флоу [ChooseBank] как показанный
     */
    fun setShown()
}
