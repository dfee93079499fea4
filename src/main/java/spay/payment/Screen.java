/*
 * Abstract screen type whose subclasses supply a route through getRoute.
 */
package spay.payment;

public abstract class Screen {
	public abstract ResetStateLambda getRoute();
}
