/*
 * A screen for a successful revoke whose route is the reset-state lambda it was built with.
 * Equality needs both instances to hold the same lambda reference, and the hash and string form
 * come from that lambda.
 */
package spay.payment;

public final class RevokeSuccessEffect extends Screen {

    public final ResetStateLambda effect;

    public RevokeSuccessEffect(ResetStateLambda resetStateLambda) {
        this.effect = resetStateLambda;
    }

    @Override
    public final ResetStateLambda getRoute() {
        return this.effect;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevokeSuccessEffect)) {
            return false;
        }
        return this.effect == ((RevokeSuccessEffect) obj).effect;
    }

    @Override
    public final int hashCode() {
        return this.effect.hashCode();
    }

    @Override
    public final String toString() {
        return "RevokeSuccess(effect=" + this.effect + ")";
    }

}
