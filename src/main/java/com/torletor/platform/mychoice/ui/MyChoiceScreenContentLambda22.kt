/*
 * Forwards a boolean to the local model as a change in tab bar elevation visibility.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

class MyChoiceScreenContentLambda22(
    private val effects: MyChoiceUiEffects,
) : (Boolean) -> Unit {

    override fun invoke(hidden: Boolean) {
        effects.local.invoke(MyChoiceLocalEffect.ChangeTabBarElevationVisibility(hidden))
    }
}
