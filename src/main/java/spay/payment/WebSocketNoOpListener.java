/*
 * Shared single SqliteStatementHandler instance, constructed with argument 0 and exposed through
 * INSTANCE.
 */
package spay.payment;

public final class WebSocketNoOpListener extends SqliteStatementHandler {
    public static final WebSocketNoOpListener INSTANCE = new WebSocketNoOpListener();

    public WebSocketNoOpListener() {
        super(0);
    }
}
