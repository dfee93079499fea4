package ru.talrolor.ui.startpage.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StartPageScope
