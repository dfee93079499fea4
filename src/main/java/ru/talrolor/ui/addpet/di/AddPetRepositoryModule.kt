/*
 * Binds AddingPetRepository to a new AddingPetRepositoryImpl.
 */
package ru.talrolor.ui.addpet.di

import com.lansatec.addpet.repository.AddingPetRepository
import dagger.Module
import dagger.Provides
import lansatec.addpet.repository.AddingPetRepositoryImpl

@AddPetScope
@Module
internal class AddPetRepositoryModule {
    /**
     * This method has no scope, so every injection gets a fresh instance.
     */
    @Provides
    fun provideAddingPetRepository(): AddingPetRepository = AddingPetRepositoryImpl()
}
