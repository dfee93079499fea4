package com.torletor.platform.profile.di.paperCoupon

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.settings.papercoupon.PaperCouponViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module for PaperCouponViewModel.
 */
@Module
internal class PaperCouponModule {

    /**
     * Module that provides ViewModel and dependencies.
     */
    @Module
    interface PaperCouponViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(value = PaperCouponViewModel::class)
        fun providePaymentMethodViewModule(viewModel: PaperCouponViewModel): ViewModel
    }
}
