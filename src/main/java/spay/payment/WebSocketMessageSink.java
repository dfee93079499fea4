/*
 * Shared single SqliteStatementHandler instance, built with argument 0 and exposed as INSTANCE.
 */
package spay.payment;

public final class WebSocketMessageSink extends SqliteStatementHandler {
    public static final WebSocketMessageSink INSTANCE = new WebSocketMessageSink();

    public WebSocketMessageSink() {
        super(0);
    }
}
