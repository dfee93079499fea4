/*
 * Exposes the factory that creates the add pet component.
 */
package com.lansatec.addpet

import com.lansatec.feature.api.Component

interface AddPetApi : Component {
    val addPetFactory: AddPetComponent.Factory
}
