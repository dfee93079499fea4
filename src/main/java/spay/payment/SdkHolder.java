/*
 * Process-wide static holder for the SDK component, the result callback and a session counter, set
 * and read from elsewhere.
 */
package spay.payment;

public final class SdkHolder {

    public static int sessionCount;

    public static final SdkHolder INSTANCE = new SdkHolder();
    public static SpayComponent config;
    public static PaymentResultCallback logger;

}
