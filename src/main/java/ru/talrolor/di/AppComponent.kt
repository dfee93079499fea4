package ru.talrolor.di

import dagger.BindsInstance
import dagger.android.AndroidInjector
import ru.talrolor.CommonApplication

interface AppComponent : AndroidInjector<CommonApplication> {

    interface Factory {
        fun create(@BindsInstance application: CommonApplication): AppComponent
    }
}
