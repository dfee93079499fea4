package com.torletor.platform.lentapay.choosebank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Аргументы для фрагмента ChooseBank */
@Parcelize
data class ChooseBankArgumentsParcelable(
    val url: String,
    val requestCode: String?
) : Parcelable
