package com.torletor.platform.lentapay.choosebank

/** Аргументы для фрагмента ChooseBank */
data class ChooseBankArguments(
    val url: String,
    val requestCode: String? = null
)
