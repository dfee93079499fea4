/*
 * Binding-add repository for the selector, with no members of its own.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.domain.repository.PaymentBindingAddRepository

class SelectorBindingAddRepository : PaymentBindingAddRepository
