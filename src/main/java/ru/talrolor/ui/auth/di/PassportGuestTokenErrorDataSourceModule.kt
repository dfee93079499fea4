package ru.talrolor.ui.auth.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Module
class PassportGuestTokenErrorDataSourceModule {

    @Provides
    @Singleton
    fun providePassportGuestErrorDataSource(): PassportGuestErrorDataSource =
        object : PassportGuestErrorDataSource {

            // Completes at once without emitting, so collectors never see a guest-token failure.
            override fun getGuestTokenIssueFailed(): Flow<Boolean> =
                emptyFlow()
        }
}
