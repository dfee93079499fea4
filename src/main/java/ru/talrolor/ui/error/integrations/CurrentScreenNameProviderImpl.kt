/*
 * Reports the name of the screen on top of the navigator's back stack, or an empty string when the
 * navigator returns null.
 */
package ru.talrolor.ui.error.integrations

import com.lansatec.core.error.android.api.CurrentScreenNameProvider

import ru.talrolor.navigation.Navigator

class CurrentScreenNameProviderImpl(
    private val navigator: Navigator
) : CurrentScreenNameProvider {

    override val topBackStackScreenName: String
        get() = navigator.getTopBackStackScreenName().orEmpty()
}
