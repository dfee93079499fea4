package com.torletor.platform.profile.di.requiredloyaltyregistration

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module that provides ViewModel.
 */
@Module
internal class RequiredLoyaltyRegistrationModule {

    /**
     * Module that provides ViewModel.
     */
    @Module
    interface RequiredLoyaltyRegistrationViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(RequiredLoyaltyRegistrationViewModel::class)
        fun provideRequiredLoyaltyRegistrationViewModel(viewModel: RequiredLoyaltyRegistrationViewModel): ViewModel
    }
}
