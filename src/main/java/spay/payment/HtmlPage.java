/*
 * Wraps a parsed jsoup Document as a value, so equality, hash and string form all come from the
 * document.
 */
package spay.payment;

import org.jsoup.nodes.Document;

public final class HtmlPage {

    public final Document content;

    public HtmlPage(Document document) {
        this.content = document;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof HtmlPage) && this.content.equals(((HtmlPage) obj).content));
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }

    @Override
    public final String toString() {
        // jsoup's Document.toString gives the outer HTML, so this string can be as long as the
        // whole page.
        return "HtmlPage(content=" + this.content + ')';
    }
}
