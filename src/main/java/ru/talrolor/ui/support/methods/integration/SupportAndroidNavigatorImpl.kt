package ru.talrolor.ui.support.methods.integration

import android.content.Context
import ru.talrolor.navigation.Navigator
import ru.talrolor.ulybka.UlybkaIntegrations

/**
 * Keeps its four constructor values as private properties and declares no members of its own.
 */
internal class SupportAndroidNavigatorImpl(
    private val navigator: Navigator,
    private val telegram: String,
    private val context: Context,
    private val ulybkaIntegrations: UlybkaIntegrations,
)
