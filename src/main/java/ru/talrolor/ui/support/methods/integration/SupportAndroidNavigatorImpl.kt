/*
 * Bundles a navigator, a telegram string, an Android Context and ulybkaIntegrations as public
 * read-only properties, with no behavior of its own.
 */
package ru.talrolor.ui.support.methods.integration

import android.content.Context
import ru.talrolor.navigation.Navigator
import ru.talrolor.ulybka.UlybkaIntegrations

internal class SupportAndroidNavigatorImpl(
    val navigator: Navigator,
    val telegram: String,
    val context: Context,
    val ulybkaIntegrations: UlybkaIntegrations,
)
