package com.torletor.kmp.cart.domain

/**
 * Declares no members; instances compare by reference, since this is no data class.
 */
class BonusCartUsing
