package com.torletor.platform.rate.app.di.rateappbottomsheet

import dagger.Module

/**
 * Модуль для сборки Компонента ( [AppRateSubComponent] )
 */
@Module
internal interface RateAppBottomSheetModule {
    /**
     * Модуль слоя представления
     */
    @Module
    interface RateAppViewModelModule
}
