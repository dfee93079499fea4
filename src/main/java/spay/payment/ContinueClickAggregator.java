/*
 * Aggregator value carrying a phone number, compared, hashed and printed by that number alone.
 */
package spay.payment;

public final class ContinueClickAggregator extends BaseAggregator {
    public final String phoneNumber;

    public ContinueClickAggregator(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal only when their phone numbers match; a null number makes equals
        // and hashCode throw NullPointerException.
        return this == obj || ((obj instanceof ContinueClickAggregator) && this.phoneNumber.equals(((ContinueClickAggregator) obj).phoneNumber));
    }

    @Override
    public final int hashCode() {
        return this.phoneNumber.hashCode();
    }

    @Override
    public final String toString() {
        return "OnContinueButtonClickedEvent(phoneNumber=" + this.phoneNumber + ")";
    }
}
