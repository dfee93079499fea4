/*
 * Empty Dagger module holding a factory interface that extends the SMS component factory, plus an
 * empty nested module.
 */
package com.torletor.platform.auth.di.sms

import com.torletor.platform.auth.sms.EnterSmsComponent
import dagger.Module

@Module
internal class EnterSmsModule {

    internal interface EnterSmsSubComponent {
        interface Factory :
            EnterSmsComponent.Factory
    }

    @Module
    class EnterSmsViewModelModule
}
