/*
 * Adapts the add-pet navigation contract onto the app's Navigator: going back delegates to its
 * back step, and opening shows the given fragment full-screen.
 */
package ru.talrolor.ui.addpet.integration

import lansatec.addpet.AddPetFragment

import com.torletor.platform.addpet.api.AddPetAndroidNavigation

import ru.talrolor.navigation.Navigator

class AddPetAndroidNavigationImpl(
    private val navigator: Navigator
) : AddPetAndroidNavigation {

    override fun navigateBack() {
        navigator.back()
    }

    override fun openAddPet(fragment: AddPetFragment) {
        navigator.navigateToFullScreen(
            fragment = fragment,
            tag = "AddPetFragment"
        )
    }
}
