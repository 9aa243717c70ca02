/*
 * Holds the image viewer's views: a ViewPager2 for the pages, save, share and delete FABs in
 * actionLayout, a back button, an ad FrameLayout and a content layout. rootView and contentLayout
 * share a type but are separate parameters; getRoot reports rootView.
 */
package databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * activity_image_preview: status image pager with save/share/delete.
 */
class ImagePreviewBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val fabSave: FloatingActionButton,
    @JvmField val fabShare: FloatingActionButton,
    @JvmField val fabDelete: FloatingActionButton,
    @JvmField val actionLayout: ConstraintLayout,
    @JvmField val backButton: AppCompatImageButton,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val viewPager: ViewPager2
) : ViewBinding, Binding {

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
