/*
 * Taldavel binding repository for the selector, with no members of its own.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.domain.repository.PaymentBindingTaldavelRepository

class SelectorBindingTaldavelRepository : PaymentBindingTaldavelRepository
