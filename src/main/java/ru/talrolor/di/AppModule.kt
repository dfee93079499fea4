package ru.talrolor.di

import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.toggle.TogglesRepository
import dagger.Module
import dagger.Provides

@Module
object AppModule {

    @Provides
    fun provideFaqLinks(togglesRepository: TogglesRepository): FaqLinks = FaqLinksImpl(togglesRepository)
}
