/*
 * Builds the enter-phone screen's loader for the personal data agreement, fetched through the FAQ
 * data source by the configured agreement document id.
 */
package com.torletor.platform.auth.di.phone

import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.phone.EnterPhoneComponent
import com.torletor.platform.auth.phone.middleware.EnterPhonePlatformMiddleware
import com.torletor.platform.netcliententity.NetworkResult
import dagger.Module

class EnterPhoneModule {

    interface EnterPhoneSubComponent {

        /**
         * Adds no members; it re-exposes EnterPhoneComponent.Factory under this sub-component.
         */
        interface Factory : EnterPhoneComponent.Factory
    }

    @Module
    class EnterPhoneViewModelModule {

        /**
         * Returns a suspend lambda, so no request starts until a caller invokes it; each
         * invocation fetches again, and a success maps the page title and content into
         * PersonalDataContent.
         */
        fun personalDataLoader(
            dependencies: AuthDependencies,
        ): suspend () -> EnterPhonePlatformMiddleware.PersonalDataContent? = {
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
                        null
                    }
                }
            }
    }
}
