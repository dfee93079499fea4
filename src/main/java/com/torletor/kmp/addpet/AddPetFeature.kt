/*
 * Entry point that builds an add-pet component with optional platform store middlewares, none by
 * default.
 */
package com.torletor.kmp.addpet

public interface AddPetFeature {
    public fun createAddPet(
        platformMiddlewares: Set<AddPetStoreMiddleware> = emptySet(),
    ): AddPetComponent
}
