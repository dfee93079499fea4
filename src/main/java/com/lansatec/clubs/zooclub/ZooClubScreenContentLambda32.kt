/*
 * Zero-argument callback. With classId 0 it sends Navigation.Back to the captured function and
 * returns Unit. Otherwise it treats the target as a CheckoutFragment and returns a new
 * CheckoutViewModelFactory built from the fragment's viewModelFactory and fragmentArguments.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.checkout.CheckoutViewModelFactory

// Shared by two call sites; classId selects which body runs.
class ZooClubScreenContentLambda32(val target: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                (target as (Any?) -> Any?).invoke(ZooClubEffect.Navigation.Back)
                return Unit
            }
            else -> {
                val fragment = target as CheckoutFragment
                return CheckoutViewModelFactory(fragment.viewModelFactory, fragment.fragmentArguments)
            }
        }
    }
}
