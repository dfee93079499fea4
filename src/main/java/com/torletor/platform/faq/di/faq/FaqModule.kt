package com.torletor.platform.faq.di.faq

import dagger.Module

/**
 * Shares its simple name with com.torletor.platform.faq.di.FaqModule, so a file that uses both must
 * qualify one of them.
 */
@Module
object FaqModule {

    @Module
    class FaqViewModelModule
}
