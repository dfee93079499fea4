/*
 * Groups a nested Dagger module for FAQ detail view models; the module declares no bindings.
 */
package com.torletor.platform.faq.di.faq

import dagger.Module

@Module
object FaqDetailsModule {

    @Module
    class FaqDetailsViewModelModule
}
