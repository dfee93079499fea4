package com.torletor.kmp.brand.api.platform

/** Порт бренда: платформа передаёт свои возможности. */
interface BrandPort {
    /** Привязывает возможности платформы. */
    fun bind(capabilities: BrandCapabilities)
}
