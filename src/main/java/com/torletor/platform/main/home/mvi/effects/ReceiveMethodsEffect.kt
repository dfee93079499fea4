/*
 * Defines the receive-method effects of the home screen: a singleton Get with no data, an Error
 * wrapping a BaseError, and three classes that carry fetched results. These results are zones, a
 * delivery type, the selected address or pickup store, and a delivery flag. Each class writes out
 * value equality, hashing and string output over its own fields, nullable ones included, matching
 * data class behaviour. Equality on zones is left to the list's own equals, which for standard
 * lists compares elements pairwise in order.
 */
package com.torletor.platform.main.home.mvi.effects

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

internal sealed interface ReceiveMethodsEffect : HomeEffect {
    data object Get : ReceiveMethodsEffect

    class Error(
        val error: BaseError,
    ) : ReceiveMethodsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "Error(error=$error)"
        }
    }

    class DeliveryModeFetched(
        val zones: List<ReceiveMethodZone>,
        val fastZone: ReceiveMethodZone?,
        val commonZone: ReceiveMethodZone?,
        val selectedAddress: UserAddress?,
        val selectedPickupStore: PickupStore?,
    ) : ReceiveMethodsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeliveryModeFetched) return false

            if (zones != other.zones) return false
            if (fastZone != other.fastZone) return false
            if (commonZone != other.commonZone) return false
            if (selectedAddress != other.selectedAddress) return false
            if (selectedPickupStore != other.selectedPickupStore) return false

            return true
        }

        override fun hashCode(): Int {
            var result = zones.hashCode()
            // A null zone contributes 0. With empty zones (list hash 1) and all four nullable
            // fields null, the result is 1 multiplied by 31 four times, 923521.
            result = 31 * result + (fastZone?.hashCode() ?: 0)
            result = 31 * result + (commonZone?.hashCode() ?: 0)
            result = 31 * result + (selectedAddress?.hashCode() ?: 0)
            result = 31 * result + (selectedPickupStore?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DeliveryModeFetched(zones=$zones, fastZone=$fastZone, commonZone=$commonZone, selectedAddress=$selectedAddress, selectedPickupStore=$selectedPickupStore)"
        }
    }

    class DeliveryTypeFetched(
        val deliveryType: DeliveryType,
    ) : ReceiveMethodsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeliveryTypeFetched) return false

            return deliveryType == other.deliveryType
        }

        override fun hashCode(): Int {
            return deliveryType.hashCode()
        }

        override fun toString(): String {
            return "DeliveryTypeFetched(deliveryType=$deliveryType)"
        }
    }

    class StoresMainFetched(
        val selectedPickupStore: PickupStore?,
        val selectedAddress: UserAddress?,
        val zones: ArrayList<ReceiveMethodZone>,
        val canDelivery: Boolean,
    ) : ReceiveMethodsEffect {
        /**
         * Fields are compared in a different order from the constructor, which does not change the
         * outcome. Only toString shows that order, printing the address before the pickup store.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoresMainFetched) return false

            if (selectedAddress != other.selectedAddress) return false
            if (selectedPickupStore != other.selectedPickupStore) return false
            if (canDelivery != other.canDelivery) return false
            // zones is an ArrayList, whose equals compares size and each element in order. The
            // same zones in a different order make two effects unequal.
            if (!zones.equals(other.zones)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selectedAddress?.hashCode() ?: 0
            result = 31 * result + (selectedPickupStore?.hashCode() ?: 0)
            // canDelivery hashes through Boolean.hashCode, which on the JVM gives 1231 for true
            // and 1237 for false.
            result = 31 * result + canDelivery.hashCode()
            result = 31 * result + zones.hashCode()
            return result
        }

        override fun toString(): String {
            return "StoresMainFetched(selectedAddress=$selectedAddress, selectedPickupStore=$selectedPickupStore, canDelivery=$canDelivery, zones=$zones)"
        }
    }
}
