package com.torletor.platform.profile.di.paperReceipt

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module for PaperReceiptViewModel.
 */
@Module
internal class PaperReceiptModule {

    /**
     * Module that provides ViewModel and dependencies.
     */
    @Module
    interface PaperReceiptViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(value = PaperReceiptViewModel::class)
        fun providePaperReceiptViewModule(viewModel: PaperReceiptViewModel): ViewModel
    }
}
