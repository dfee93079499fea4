package ru.talrolor.ui.addpet.di

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@AddPetScope
@Module
internal class AddPetRepositoryModule {
    @AddPetScope
    @Provides
    fun providePetProfileRepository(
        @Named(DI_TRANSFORMING_MOSHI) moshi: Moshi,
        @Named(DI_PASSPORT_DATA_SERVICE_RETROFIT) retrofit: Retrofit,
        retrofitCall: RetrofitCall,
        petProfileDataSource: PetProfileDataSource,
    ): PetProfileRepository = PetProfileRepositoryImpl(
        retrofitCall = retrofitCall,
        moshi = moshi,
        retrofit = retrofit,
        petProfileDataSource = petProfileDataSource,
    )
}
