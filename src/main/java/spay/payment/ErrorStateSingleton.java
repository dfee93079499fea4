/*
 * Screen subclass with one shared instance, INSTANCE, created at class load.
 */
package spay.payment;

public final class ErrorStateSingleton extends Screen {
    public static final ErrorStateSingleton INSTANCE = new ErrorStateSingleton();
}
