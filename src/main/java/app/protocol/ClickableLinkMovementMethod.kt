/*
 * Opens URL links in a TextView by starting a view intent when a touch is released over a URLSpan.
 * Any other touch falls back to the normal LinkMovementMethod handling.
 */
package app.protocol

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.util.checkActivityAvailable

class ClickableLinkMovementMethod private constructor(): LinkMovementMethod() {

    companion object {
        /**
         * One shared instance, handed out by getInstance(), since the method keeps no per-view
         * state.
         */
        private val movement = ClickableLinkMovementMethod()
        @JvmStatic
        fun getInstance(): ClickableLinkMovementMethod {
            return movement
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Maps the touch point into layout coordinates: with x 150, padding-left 20 and
                // scrollX 0, the text x is 130.
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // These are the spans that cover the touched character offset. If several overlap,
                // only the first is opened.
                val link = buffer.getSpans(off, off, URLSpan::class.java)
                if (link.isNotEmpty()) {
                    val span = link[0]
                    val targetUrl = span.url
                    val context = widget.context
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                    val launchIntent = intent.checkActivityAvailable(context)
                    launchIntent?.apply {
                        context.startActivity(this)
                    }
                    // The touch is consumed even when no activity was returned for the intent.
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

}
