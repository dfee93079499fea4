/*
 * State exception with a fixed message about missing merchant data, exposed as one reusable
 * instance.
 */
package spay.payment;

public final class MerchantDataNullException extends IllegalStateException {
    public static final MerchantDataNullException INSTANCE = new MerchantDataNullException("Merchant Data is null");

    public MerchantDataNullException(String message) {
        super(message);
    }
}
