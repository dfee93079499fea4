/*
 * Navigation contract for the add-pet screen: opening its fragment or going back.
 */
package com.torletor.platform.addpet.api

import lansatec.addpet.AddPetFragment

interface AddPetAndroidNavigation {

    fun openAddPet(addPetFragment: AddPetFragment)
    fun navigateBack()
}
