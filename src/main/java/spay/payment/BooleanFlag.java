/*
 * Bonus entry whose getValue boxes its mutable value field, false until set, and ignores the
 * validation input it receives.
 */
package spay.payment;

public final class BooleanFlag implements BonusEntry {
    public boolean value;

    @Override // spay.payment.BonusEntry
    public final Object getValue(ValidationInput validationInput) {
        return Boolean.valueOf(this.value);
    }

    @Override // spay.payment.BonusEntry
    public final void setValue(ValidationEvent validationEvent) {
        BooleanFlagEvent event = (BooleanFlagEvent) validationEvent;
        throw null;
    }
}
