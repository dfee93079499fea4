/*
 * Order screen type with no state: every instance equals every other, and hashCode and toString
 * both come from the shared OrderScreenMode.INSTANCE, so equal instances always hash alike.
 */
package spay.payment;

public final class ReturnOrderScreenType implements OrderScreenType {

    public ReturnOrderScreenType() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ReturnOrderScreenType) ? true : false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return OrderScreenMode.INSTANCE.hashCode();
    }

    @Override
    public String toString() {
        return "ReturnOrderScreenType(orderScreenMode=" + OrderScreenMode.INSTANCE + ')';
    }
}
