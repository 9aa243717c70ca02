/*
 * Copies every selected page index into the activity's position, so it always holds the last page
 * that ViewPager2 reported as selected.
 */
package status

import androidx.viewpager2.widget.ViewPager2
import com.prilavex.autoreply.ui.status.ImagePreviewActivity

/** Keeps the image preview's position on the page shown, so save/share/delete act on it. */
class PageChangeListener(private val activity: ImagePreviewActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.position = position
    }
}
