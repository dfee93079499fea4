/*
 * Stateless screen marker; callers share the single INSTANCE.
 */
package spay.payment;

public final class EmptyRoute extends Screen {
	public static final EmptyRoute INSTANCE = new EmptyRoute();
}
