/*
 * Base bottom-sheet dialog that creates its view binding in onCreateView, runs its setup hooks in
 * onViewCreated and drops the binding in onDestroyView. Both accessors read one field, so they are
 * null before the view exists and after it is destroyed.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's dialogs and bottom sheets: builds the binding through createBinding or
 * inflateBinding, then runs the view, touch, click and observer hooks. Java subclasses read the
 * binding from the [viewBinding] field, Kotlin ones through [binding].
 */
abstract class BaseBindingDialogFragment<T> : BottomSheetDialogFragment() {

    @JvmField
    var viewBinding: T? = null

    val binding: T?
        get() = viewBinding

    /**
     * createBinding is tried first. If both hooks return null, onCreateView throws.
     */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding? = null
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    open fun initViews() {}
    open fun setupTouchListener() {}
    open fun setClickListeners() {}
    open fun setupClickListeners() {}
    open fun observeViewModel() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = createBinding(inflater, container) ?: inflateBinding(inflater, container)
            ?: throw IllegalStateException("No binding for " + javaClass.name)
        // The cast is unchecked: T must match the binding that the hook returns.
        @Suppress("UNCHECKED_CAST")
        viewBinding = created as T
        return created.root
    }

    /**
     * The hooks run once the view exists, in the order listed, and each does nothing by default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupTouchListener()
        setClickListeners()
        setupClickListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the reference to the destroyed view hierarchy while the
        // fragment instance may still be kept.
        viewBinding = null
    }
}
