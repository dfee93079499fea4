package com.torletor.platform.profile.di.unauthorized

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.unauthorized.UnAuthorizedViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module that provides ViewModel and dependencies.
 */
@Module
internal class UnAuthorizedModule {

    /**
     * Provides [UnAuthorizedViewModel] for injection by dagger.
     */
    @Module
    interface UnAuthorizedViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(UnAuthorizedViewModel::class)
        fun provideUnAuthorizedViewModel(viewModel: UnAuthorizedViewModel): ViewModel
    }
}
