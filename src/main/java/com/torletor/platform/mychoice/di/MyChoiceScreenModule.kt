/*
 * Defines the Dagger wiring for the MyChoice screen. The module registers a subcomponent that
 * implements MyChoiceComponent. A nested module wraps the feature dependencies into holder
 * objects, alone or paired with a ListingErrorTextFormatter or ListingUser from the graph.
 */
package com.torletor.platform.mychoice.di

import com.torletor.kmp.listing.repository.ListingUser
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.mychoice.MyChoiceComponent
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Declaring the subcomponent here lets a parent component that installs this module create
 * MyChoiceSubComponent through its factory.
 */
@Module(
    subcomponents = [MyChoiceScreenModule.MyChoiceSubComponent::class],
)
internal class MyChoiceScreenModule {

    @Subcomponent
    interface MyChoiceSubComponent : MyChoiceComponent {
        @Subcomponent.Factory
        interface Factory : MyChoiceComponent.Factory
    }

    @Module
    internal class MyChoiceViewModelModule {

        @Provides
        fun provideErrorFormatterHolder(
            dependencies: MyChoiceDependencies,
            formatter: ListingErrorTextFormatter,
        ): ErrorFormatterHolder {
            return ErrorFormatterHolder(dependencies, formatter)
        }

        @Provides
        fun providesListingUserHolder(
            user: ListingUser,
            dependencies: MyChoiceDependencies,
        ): ListingUserHolder {
            return ListingUserHolder(user, dependencies)
        }

        @Provides
        fun providesFeatureHolder(
            dependencies: MyChoiceDependencies,
        ): FeatureHolder {
            return FeatureHolder(dependencies)
        }

        /**
         * Each holder bundles its values into one injectable type. None of the providers is
         * scoped, so each request builds a new holder.
         */
        class ErrorFormatterHolder(
            val dependencies: MyChoiceDependencies,
            val formatter: ListingErrorTextFormatter,
        )

        class ListingUserHolder(
            val user: ListingUser,
            val dependencies: MyChoiceDependencies,
        )

        class FeatureHolder(
            val dependencies: MyChoiceDependencies,
        )
    }

}
