package com.torletor.kmp.addpet

public interface AddPetFeature {
    /**
     * Extra middlewares are optional. By default none are added.
     */
    public fun createAddPet(
        extraMiddlewares: Set<AddPetStoreMiddleware> = emptySet(),
    ): AddPetComponent
}
