/*
 * Bridges CMS host state updates into combo details effects: every CmsConstructorHostState
 * received is wrapped in ComboDetailsEffect.CmsHost.StateChanged and passed to onEffect.
 */
package com.torletor.platform.combo.combodetails.android.content

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect

internal class ComboDetailsStateChanged(
    private val onEffect: (ComboDetailsEffect) -> Unit
) : (CmsConstructorHostState) -> Unit {

    override fun invoke(state: CmsConstructorHostState) = onEffect(
        ComboDetailsEffect.CmsHost.StateChanged(state)
    )
}
