/*
 * Dagger module that maps five start-page repository interfaces to their implementations in the
 * integration package. Each binding is scoped with StartPageScope, so within one scoped component
 * every consumer of an interface gets the same instance. StartPageRepositoryImpl depends on this
 * sharing, because each of its instances starts its own eager collection of the shop-mode flow.
 * Every implementation needs an @Inject constructor for its @Binds method to resolve.
 */
package ru.talrolor.ui.startpage.di

import com.torletor.platform.startpage.StartPageAddressSelectionRepository
import com.torletor.platform.startpage.StartPageDeferredDeeplinkRepository
import com.torletor.platform.startpage.StartPageLocationPermissionRepository
import com.torletor.platform.startpage.StartPageOnboardingRepository
import com.torletor.platform.startpage.StartPageRepository
import dagger.Binds
import dagger.Module
import ru.talrolor.ui.startpage.integration.StartPageAddressSelectionRepositoryImpl
import ru.talrolor.ui.startpage.integration.StartPageDeferredDeeplinkRepositoryImpl
import ru.talrolor.ui.startpage.integration.StartPageLocationPermissionRepositoryImpl
import ru.talrolor.ui.startpage.integration.StartPageOnboardingRepositoryImpl
import ru.talrolor.ui.startpage.integration.StartPageRepositoryImpl

@Module
internal abstract class StartPageRepositoryModule {

    /**
     * The scope annotation sits on this binds method, not on the implementation class, and that is
     * what makes the instance shared.
     */
    @Binds
    @StartPageScope
    abstract fun bindStartPageRepository(
        impl: StartPageRepositoryImpl,
    ): StartPageRepository

    @Binds
    @StartPageScope
    abstract fun bindStartPageOnboardingRepository(
        impl: StartPageOnboardingRepositoryImpl,
    ): StartPageOnboardingRepository

    @Binds
    @StartPageScope
    abstract fun bindStartPageAddressSelectionRepository(
        impl: StartPageAddressSelectionRepositoryImpl,
    ): StartPageAddressSelectionRepository

    @Binds
    @StartPageScope
    abstract fun bindStartPageLocationPermissionRepository(
        impl: StartPageLocationPermissionRepositoryImpl,
    ): StartPageLocationPermissionRepository

    @Binds
    @StartPageScope
    abstract fun bindStartPageDeferredDeeplinkRepository(
        impl: StartPageDeferredDeeplinkRepositoryImpl,
    ): StartPageDeferredDeeplinkRepository
}
