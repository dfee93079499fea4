package com.torletor.platform.auth.di.phone

import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.phone.EnterPhoneComponent
import com.torletor.platform.auth.phone.middleware.EnterPhonePlatformMiddleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import dagger.Module
import dagger.Provides

class EnterPhoneModule {

    interface EnterPhoneSubComponent {

        interface Factory : EnterPhoneComponent.Factory
    }

    @Module
    class EnterPhoneViewModelModule {

        /**
         * The constructor takes three positional callbacks: clear deeplinks, load the agreement,
         * clear the address deeplink queue. Reordering them swaps behaviour without a compile
         * error if their types match.
         */
        @Provides
        fun provideViewModel(
            dependencies: AuthDependencies,
            deeplinkRepository: ProfileDeeplinkRepository,
            dataSource: AddressDeeplinkQueueDataSource
        ): EnterPhonePlatformMiddleware = EnterPhonePlatformMiddleware(
            deeplinkRepository::clear,
            {
                // Loads the personal data agreement; a failed request is logged and yields no content
                when (
                    val result = dependencies.faqDataSource.getFaqSearch(dependencies.agreementDocId)
                ) {
                    is NetworkResult.Success -> EnterPhonePlatformMiddleware.PersonalDataContent(
                        result.data.page.title,
                        result.data.page.content
                    )

                    is NetworkResult.Error -> {
                        dependencies.logger.logError(result.error)
                        // The middleware receives null rather than an exception, so it must treat
                        // a missing agreement as a normal result.
                        null
                    }
                }
            },
            dataSource::clearQueue
        )
    }
}
