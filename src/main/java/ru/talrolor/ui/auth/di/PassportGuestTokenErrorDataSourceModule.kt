/*
 * Binds PassportGuestTokenErrorRepository to a directly constructed
 * PassportGuestTokenErrorRepositoryImpl.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PassportGuestTokenErrorDataSourceModule {

    /**
     * Singleton scope gives every consumer in the component the same instance, created on first
     * request.
     */
    @Provides
    @Singleton
    fun providePassportGuestTokenErrorDataSource(): PassportGuestTokenErrorRepository =
        PassportGuestTokenErrorRepositoryImpl()
}
