/*
 * Captures an EndPart, image data, an interaction source and a modifier so that EndImageIcon can
 * be composed again on demand with whatever Composer is passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class EndPartLambda35(
    @JvmField val part: Cells.EndPart,
    @JvmField val image: CellBodyEnd.Image,
    @JvmField val source: MutableInteractionSource,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Calls EndImageIcon with part as the receiver, which gives it access to that EndPart
        // member.
        val call: @Composable () -> Unit = { with(part) { EndImageIcon(image, source, modifier) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }

}
