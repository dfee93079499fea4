/*
 * Binds AddPetApi to AddPetDependencies through a lambda that builds the component implementation
 * from the given dependencies.
 */
package com.lansatec.addpet.di

import com.lansatec.addpet.AddPetApi
import com.lansatec.feature.api.DoubleCheckContainer

object AddPetContainer : DoubleCheckContainer<AddPetApi, AddPetDependencies>({ dependencies ->
    `DaggerAddPetComponent$AddPetComponentImpl`(dependencies)
})
