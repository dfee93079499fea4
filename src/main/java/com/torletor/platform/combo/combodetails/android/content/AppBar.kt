/*
 * Wraps AnimateCustomTitleAppBar as the combo details top bar, passing the title and its
 * visibility straight through.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect

@Composable
fun ComboDetailsAppBar(
    title: String,
    isTitleVisible: Boolean,
    onEffect: (ComboDetailsEffect) -> Unit
) {
    // Back clicks only emit Navigation.Back through onEffect, so what navigation actually happens
    // is up to the caller.
    AnimateCustomTitleAppBar(
        visible = isTitleVisible,
        title = title,
        navigationAction = NavigationAction.Back(onBackClick = {
            onEffect(ComboDetailsEffect.Navigation.Back)
        })
    )
}
