/*
 * Holds one authorization control's icon and test tag, plus the StartPageEffect list tied to its
 * click.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.collections.immutable.ImmutableList

data class AuthorizationViewState(
    val icon: Int,
    val testTag: String,
    val onClickEffects: ImmutableList<StartPageEffect>,
)
