/*
 * The goals section is either None or Success with a title and subtitle.
 */
package com.torletor.platform.startpage.startpage

sealed interface GoalsViewState {
    data object None : GoalsViewState
    data class Success(
        val title: String,
        val subtitle: String,
    ) : GoalsViewState
}
