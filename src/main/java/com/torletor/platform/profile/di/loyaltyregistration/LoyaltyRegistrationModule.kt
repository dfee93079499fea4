package com.torletor.platform.profile.di.loyaltyregistration

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module that provides ViewModel.
 */
@Module
internal class LoyaltyRegistrationModule {

    /**
     * Module that provides ViewModel.
     */
    @Module
    interface LoyaltyRegistrationViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(LoyaltyRegistrationFeatureViewModel::class)
        fun provideLoyaltyRegistrationViewModel(viewModel: LoyaltyRegistrationFeatureViewModel): ViewModel
    }
}
