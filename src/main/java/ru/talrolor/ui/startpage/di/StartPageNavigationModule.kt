/*
 * Dagger module that supplies StartPageAndroidNavigationImpl wherever StartPageAndroidNavigation
 * is injected, scoped so each StartPageScope component reuses one instance.
 */
package ru.talrolor.ui.startpage.di

import com.torletor.platform.startpage.api.StartPageAndroidNavigation
import dagger.Binds
import dagger.Module
import ru.talrolor.ui.startpage.integration.StartPageAndroidNavigationImpl

@Module
internal abstract class StartPageNavigationModule {

    @Binds
    @StartPageScope
    abstract fun bindStartPageControllerApi(
        controller: StartPageAndroidNavigationImpl,
    ): StartPageAndroidNavigation
}
