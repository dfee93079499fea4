/*
 * Holds the navigators that CommandBuffer searches, in set order, for the command's handler.
 */
package com.torletor.platform.navigation

class CompositeNavigator(
    val navigators: Set<Navigator>,
)
