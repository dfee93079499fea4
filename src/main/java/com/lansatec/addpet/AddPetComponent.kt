/*
 * A single-method factory contract that creates the add pet subcomponent implementation.
 */
package com.lansatec.addpet

import com.lansatec.addpet.di.`DaggerAddPetComponent$AddPetSubComponentImpl`

interface AddPetComponent {
    fun interface Factory {
        fun create(): `DaggerAddPetComponent$AddPetSubComponentImpl`
    }
}
