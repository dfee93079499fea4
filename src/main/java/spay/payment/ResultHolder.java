/*
 * Holder for one OneTimePasswordFragment reference, set once at construction.
 */
package spay.payment;

public final class ResultHolder {
    public final OneTimePasswordFragment result;

    public ResultHolder(OneTimePasswordFragment oneTimePasswordFragment) {
        this.result = oneTimePasswordFragment;
    }
}
