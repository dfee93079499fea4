/*
 * Pairs navigation state actions with platform commands produced for one tab click.
 */
package ru.talrolor.navigation.core.impl

import com.torletor.platform.navigation.Command

import ru.talrolor.navigation.core.action.NavigationAction

data class TabNavigationResult(
    val actions: List<NavigationAction>,
    val commands: List<Command>,
)
