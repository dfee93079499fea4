package com.torletor.platform.profile.di.mydata

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.mydata.MyDataViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module for ViewModel dependency injection.
 */
@Module
internal class MyDataModule {

    /**
     * Provides [MyDataViewModel] for injection by dagger.
     */
    @Module
    interface MyDataViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(MyDataViewModel::class)
        fun provideMyDataViewModel(viewModel: MyDataViewModel): ViewModel
    }
}
