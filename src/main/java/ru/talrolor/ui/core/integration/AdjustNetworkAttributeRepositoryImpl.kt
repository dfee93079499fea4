/*
 * Keeps the attribute in memory only, and reads back an empty string until a value is set.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.user.AdjustNetworkAttributeRepository

internal class AdjustNetworkAttributeRepositoryImpl : AdjustNetworkAttributeRepository {
    private var networkVariable: String? = null
    override var attribute: String
        get() = networkVariable.orEmpty()
        set(networkVariable) {
            // The setter parameter shadows the field, so the assignment needs this.
            this.networkVariable = networkVariable
        }
}
