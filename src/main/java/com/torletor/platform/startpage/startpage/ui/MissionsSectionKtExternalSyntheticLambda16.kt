/*
 * Keeps a number, two nullable texts and a changed mask, and repeats a CatalogButton call with
 * them given a Composer.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MissionsSectionKtExternalSyntheticLambda16(
    number: Int,
    changed: Int,
    firstText: String?,
    secondText: String?
) : Function2<Any?, Any?, Any?> {

    @JvmField
    val number: Int = number

    @JvmField
    val firstText: String? = firstText

    @JvmField
    val secondText: String? = secondText

    @JvmField
    val changed: Int = changed

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val updatedChanged = updateChangedFlags(changed or 1)
        // The call order is number, firstText, secondText, which differs from the constructor
        // order of number, changed, firstText, secondText.
        MissionsSectionKt.CatalogButton(number, firstText, secondText, composer, updatedChanged)
        return Unit
    }
}
