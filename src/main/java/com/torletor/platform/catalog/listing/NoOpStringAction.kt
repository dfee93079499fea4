package com.torletor.platform.catalog.listing

/**
 * Satisfies a (String) callback; the material is ignored.
 */
internal class NoOpStringAction : (String) -> Unit {
    override fun invoke(material: String) {
        // This function is intentionally left empty
    }
}
