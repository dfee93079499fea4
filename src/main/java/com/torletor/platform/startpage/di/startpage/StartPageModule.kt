package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.startpage.startpage.StartPageSideEffect
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class StartPageModule {

    @Module
    class StartPageInteractorModule {
        companion object {
            @JvmStatic
            @Provides
            fun provideSideEffectsFlow(): MutableSharedFlow<StartPageSideEffect> = MutableSharedFlow()
        }
    }
}
