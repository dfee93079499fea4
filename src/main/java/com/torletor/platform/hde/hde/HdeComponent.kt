/*
 * Defines a Dagger subcomponent over the hde and interactor modules. Its factory binds the source
 * and url strings under those names, so each screen gets its own component.
 */
package com.torletor.platform.hde.hde

import com.torletor.platform.hde.di.`DaggerHdeComponent$HdeSubComponentImpl`
import com.torletor.platform.hde.di.hde.HdeModule
import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Named

@Subcomponent(
    modules = [
        HdeModule::class,
        HdeModule.HdeInteractorModule::class
    ]
)
interface HdeComponent {

    @Subcomponent.Factory
    interface Factory {

        /**
         * Returns the concrete implementation class rather than HdeComponent, which lets
         * HdeViewModelFactory read source, url and hdeComponentImpl directly.
         */
        fun create(
            @BindsInstance @Named("source") source: String,
            @BindsInstance @Named("url") url: String,
        ): `DaggerHdeComponent$HdeSubComponentImpl`
    }
}
