/*
 * A screen for a failed revoke that carries a reset-state lambda and returns it as its route. Two
 * instances are equal only when they hold the very same lambda object, matched by reference rather
 * than by equals.
 */
package spay.payment;

public final class RevokeFailEffect extends Screen {

    public final ResetStateLambda effect;

    public RevokeFailEffect(ResetStateLambda resetStateLambda) {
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
        if (!(obj instanceof RevokeFailEffect)) {
            return false;
        }
        return this.effect == ((RevokeFailEffect) obj).effect;
    }

    @Override
    public final int hashCode() {
        return this.effect.hashCode();
    }

    @Override
    public final String toString() {
        return "RevokeFail(effect=" + this.effect + ")";
    }

}
