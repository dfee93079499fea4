/*
 * Orders initialization states by their declaration order, using enum ordinals.
 */
package cloud.galvenor.mobile_sdk

internal class StateOrderComparator : Comparator<InitializeLock.State> {
    override fun compare(o1: InitializeLock.State, o2: InitializeLock.State) =
        compareValues(o1.ordinal, o2.ordinal)
}
