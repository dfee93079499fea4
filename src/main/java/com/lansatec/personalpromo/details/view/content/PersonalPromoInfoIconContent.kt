/*
 * Draws an info icon followed by a horizontal spacer. Tapping the icon runs a
 * RulesBottomSheetShowClick built from the effect handler, and the tap shows no indication.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

class PersonalPromoInfoIconContent(
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_info_24),
            contentDescription = null,
            modifier = Modifier
                .size(LocalAppDimens.current.iconsMediumSize)
                .clickableWithoutIndication(remember(onEffect) { RulesBottomSheetShowClick(onEffect) }),
            tint = LocalAppColors.current.mainPrimary
        )
        // The spacer adds largeSpacing of width after the icon, inside whatever layout the caller
        // puts these two children in.
        Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))
    }
}
