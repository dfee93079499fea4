package com.torletor.platform.cart.datasrouce

/**
 * Declares no members; it serves only as a type.
 */
interface LoyaltyRepository
