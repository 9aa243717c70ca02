/*
 * Shows the colors from R.array.apptheme as a four-column grid of swatches, with the active theme
 * and colorSelectListener passed to the adapter. initViews builds and fills the ColorSwatchAdapter
 * and attaches it to the RecyclerView that inflateBinding found; there are no listeners or
 * observers to set up.
 */
package com.prilavex.autoreply.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import com.prilavex.autoreply.R
import app.settings.ColorSwatchAdapter
import app.util2.AppUtils
import databinding.ThemesBinding
import androidx.viewbinding.ViewBindings

class ThemesFragment : BaseFragment<ThemesBinding>() {


    val colorSelectListener = ClickDispatcher(this, 12)

    var colorAdapter: ColorSwatchAdapter? = null


    override fun initListeners() {

    }

    override fun initObservers() {

    }


    override fun initViews() {
        // A new adapter is built on each initViews call, and the int array is copied into a boxed
        // ArrayList<Int> for setItems.
        colorAdapter = ColorSwatchAdapter(getConfig().activeTheme, colorSelectListener)

        val colorList = ArrayList<Int>()

        resources.getIntArray(R.array.apptheme).forEach {
            colorList.add(it)
        }

        colorAdapter?.setItems(colorList)

        binding?.let {
            it.colorRecyclerView.apply {

                val padding = resources.getDimension(R.dimen.list_padding)
                // Only horizontal padding is set, list_padding on each side, truncated to whole
                // pixels by toInt().
                setPadding(padding.toInt(), 0, padding.toInt(), 0)
                layoutManager = GridLayoutManager(requireActivity(), 4)
                adapter = colorAdapter
            }
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ThemesBinding {

        // The root is cast to ConstraintLayout; a missing color_recycler_view ends in a
        // NullPointerException naming that resource.
        val rootView = inflater.inflate(R.layout.fragment_themes, parent, false) as ConstraintLayout
        val rootColorRecyclerView = ViewBindings.findChildViewById(rootView, R.id.color_recycler_view) as RecyclerView?
        if (rootColorRecyclerView != null) return ThemesBinding(rootView, rootColorRecyclerView)
        val id = rootView.resources.getResourceName(R.id.color_recycler_view)

        throw NullPointerException("Missing required view with ID: ".plus(id))
    }

    override fun initToolbar() {
    AppUtils.setToolbarTitle(this, getString(R.string.theme_colors), true)
    }

}
