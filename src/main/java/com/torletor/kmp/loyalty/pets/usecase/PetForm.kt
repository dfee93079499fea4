/*
 * Returns true only for CAT and DOG, so every other pet type has no breed step.
 */
package com.torletor.kmp.loyalty.pets.usecase

import com.torletor.kmp.loyalty.pets.ZooPetType

fun hasBreedStep(type: ZooPetType): Boolean = type == ZooPetType.CAT || type == ZooPetType.DOG
