/*
 * Keeps a number, five nullable texts and a changed mask, and repeats a SmallButtonDelivery call
 * with them when invoked with a Composer as the first argument.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MissionsSectionKtExternalSyntheticLambda17(
    number: Int,
    changed: Int,
    firstText: String?,
    secondText: String?,
    thirdText: String?,
    fourthText: String?,
    fifthText: String?
) : Function2<Any?, Any?, Any?> {

    @JvmField
    val number: Int = number

    @JvmField
    val firstText: String? = firstText

    @JvmField
    val secondText: String? = secondText

    @JvmField
    val thirdText: String? = thirdText

    @JvmField
    val fourthText: String? = fourthText

    @JvmField
    val fifthText: String? = fifthText

    @JvmField
    val changed: Int = changed

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val updatedChanged = updateChangedFlags(changed or 1)
        // The constructor takes changed second, but the texts follow number directly in this call
        // and the normalised mask comes after the Composer.
        MissionsSectionKt.SmallButtonDelivery(
            number, firstText, secondText, thirdText, fourthText, fifthText, composer, updatedChanged
        )
        return Unit
    }
}
