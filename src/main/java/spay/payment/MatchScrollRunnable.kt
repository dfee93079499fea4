/*
 * Scrolls the logger's scroll container so the line holding a search match comes to the top, and
 * resets horizontal scroll to zero.
 */
package spay.payment

class MatchScrollRunnable(
    private val fragment: LoggerFragment,
    private val result: MatchResult
) : Runnable {
    override fun run() {
        // Returns without scrolling when the text view has not been laid out yet.
        val layout = (fragment.binding ?: throw BindingNotInitializedException)
            .loggerTextView.layout ?: return
        val line = layout.getLineForOffset(result.range.first)
        val topY = layout.getLineTop(line)
        
        (fragment.binding ?: throw BindingNotInitializedException).scrollContainer.apply {
            // Scrolls by the offset to the line top: with topY 480 and scrollY 200 it scrolls down
            // 280.
            smoothScrollBy(-scrollX, topY - scrollY, false)
        }
    }
}
