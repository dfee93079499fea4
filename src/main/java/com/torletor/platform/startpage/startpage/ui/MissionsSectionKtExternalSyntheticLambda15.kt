/*
 * Stores the arguments of a SmallButtonPickup call, including texts, an item list, a number and
 * two flags, and repeats the call when invoked with a Composer.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.collections.immutable.ImmutableList

class MissionsSectionKtExternalSyntheticLambda15(
    @JvmField val firstText: String?,
    @JvmField val secondText: String?,
    @JvmField val items: ImmutableList<*>,
    @JvmField val number: Int,
    @JvmField val thirdText: String?,
    @JvmField val fourthText: String?,
    @JvmField val firstFlag: Boolean,
    @JvmField val fifthText: String?,
    @JvmField val sixthText: String?,
    @JvmField val seventhText: String?,
    @JvmField val secondFlag: Boolean,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The fields are passed in declaration order, with items third and number fourth, so
        // reordering fields changes which value reaches which parameter.
        val updatedChanged = updateChangedFlags(changed or 1)
        MissionsSectionKt.SmallButtonPickup(
            firstText, secondText, items, number, thirdText, fourthText, firstFlag, fifthText, sixthText,
            seventhText, secondFlag, composer, updatedChanged
        )
        return Unit
    }
}
