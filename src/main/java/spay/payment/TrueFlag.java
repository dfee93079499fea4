/*
 * Bonus entry that always reports true and ignores every value set on it.
 */
package spay.payment;

public final class TrueFlag implements BonusEntry {
    @Override // spay.payment.BonusEntry
    public final Object getValue(ValidationInput validationInput) {
        return Boolean.TRUE;
    }

    @Override // spay.payment.BonusEntry
    public final void setValue(ValidationEvent validationEvent) {
    }
}
