package ru.talrolor.ui.addpet.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AddPetScope
