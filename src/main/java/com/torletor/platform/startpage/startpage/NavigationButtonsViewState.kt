/*
 * Navigation buttons are Loading, None, or Success holding an immutable list of buttons.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.startpage.startpage.mappers.NavigationButton
import kotlinx.collections.immutable.ImmutableList

sealed interface NavigationButtonsViewState {
    data object Loading : NavigationButtonsViewState
    data object None : NavigationButtonsViewState
    /**
     * The ImmutableList type means the button list cannot be changed after the state is built.
     */
    data class Success(
        val buttons: ImmutableList<NavigationButton>,
    ) : NavigationButtonsViewState
}
