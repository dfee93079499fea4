/*
 * Default userx.w subclass, shared as DEFAULT and built with superclass argument 0.
 */
package spay.payment;

public final class UnspecifiedState extends userx.w {
    public static final UnspecifiedState DEFAULT = new UnspecifiedState();

    public UnspecifiedState() {
        super(0);
    }
}
