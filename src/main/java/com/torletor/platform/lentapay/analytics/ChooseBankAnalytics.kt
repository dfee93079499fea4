package com.torletor.platform.lentapay.analytics

interface ChooseBankAnalytics {

    fun success(bank: String)

    fun chooseBank(bank: String? = null)

    fun onClosePress()

    fun onShow()

    fun onNo()

    fun onClose()

    fun onYes()
}
