/*
 * Abstract base whose handle method runs one write statement on a SQLite connection and then reads
 * the connection's change count. Subclasses supply the SQL through createQuery and fill its
 * placeholders through bind. A null parameter skips both statements. The class also declares
 * abstract WebSocket callbacks that every concrete subclass must implement.
 */
package spay.payment;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jdk7.AutoCloseableKt;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.internal.ws.RealWebSocket;

import okio.ByteString;

public abstract class SqliteStatementHandler {
    public SqliteStatementHandler() {}

    public void handle(SQLiteConnection connection, Object param) {
        if (param == null) {
            return;
        }
        // Each statement is closed once: on failure inside the catch, with the error attached, and
        // on success by the call right after the block.
        SQLiteStatement stmt = connection.prepare(createQuery());
        try {
            bind(stmt, param);
            stmt.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(stmt, e);
            }
        }
        AutoCloseableKt.closeFinally(stmt, null);
        // SELECT changes() reports the rows changed by the most recent statement on this
        // connection, so it has to run right after the write.
        SQLiteStatement changes = connection.prepare("SELECT changes()");
        try {
            changes.step();
            changes.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(changes, e);
            }
        }
        AutoCloseableKt.closeFinally(changes, null);
    }

    public void onMessage(String text, RealWebSocket webSocket) {}

    public abstract void onFailure(RealWebSocket ws, Exception e, Response response);

    public abstract void onClosing(String reason, RealWebSocket ws);

    public abstract void onMessage(RealWebSocket ws, ByteString bytes);

    public abstract void onClosed(RealWebSocket ws, int code, String reason);

    public abstract void onOpen(WebSocket ws, Response response);

    public abstract String createQuery();

    public abstract void bind(SQLiteStatement statement, Object param);

    public SqliteStatementHandler(int unused) {}
}
