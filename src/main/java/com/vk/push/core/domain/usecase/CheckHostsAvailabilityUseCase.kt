/*
 * Reports whether any initialized host package exists, returning true exactly when the
 * repository's initialized host package list is non-empty.
 */
package com.vk.push.core.domain.usecase

import com.vk.push.core.domain.repository.PackagesRepository

internal class CheckHostsAvailabilityUseCase(
    private val packagesRepository: PackagesRepository
) {

    operator fun invoke(): Boolean {
        val hostPackages = packagesRepository.getInitializedHostPackages()
        return hostPackages.isNotEmpty()
    }
}
