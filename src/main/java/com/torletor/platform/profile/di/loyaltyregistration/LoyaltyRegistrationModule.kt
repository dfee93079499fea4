package com.torletor.platform.profile.di.loyaltyregistration

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationViewModel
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
        @ViewModelKey(LoyaltyRegistrationViewModel::class)
        fun provideLoyaltyRegistrationViewModel(viewModel: LoyaltyRegistrationViewModel): ViewModel
    }
}
