/*
 * Bundles the current floating action, a nullable authorization flag, and a multiple-states flag.
 */
package com.torletor.platform.main.android.ui.floatingaction

data class FloatingActionViewState(
    val floatingActionType: FloatingActionType?,
    val isAuthorized: Boolean?,
    val multipleStatesExist: Boolean,
)
