package app.ui.callbacks2

import app.autoreply.jobs.MediaViewModel
import app.autoreply.jobs.SearchViewModel
import app.autoreply.jobs.TagViewModel
import app.di.resolveViewModel
import com.prilavex.autoreply.ui.AddEditRuleActivity
import kotlin.jvm.internal.Lambda

/**
 * Resolves a view model against the activity's store and creation extras. Kind 0 gives
 * TagViewModel, 1 gives SearchViewModel, and any other kind gives MediaViewModel (the linked spreadsheets). The 0 passed to
 * Lambda is the arity of invoke.
 */
class ViewModelFactoryLambda(val activity: AddEditRuleActivity, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> resolveViewModel(viewModelStore = activity.viewModelStore, extras = activity.defaultViewModelCreationExtras, scope = com.bumptech.glide.d_2.n(activity), modelClass = TagViewModel::class)

        1 -> resolveViewModel(viewModelStore = activity.viewModelStore, extras = activity.defaultViewModelCreationExtras, scope = com.bumptech.glide.d_2.n(activity), modelClass = SearchViewModel::class)

        else -> resolveViewModel(viewModelStore = activity.viewModelStore, extras = activity.defaultViewModelCreationExtras, scope = com.bumptech.glide.d_2.n(activity), modelClass = MediaViewModel::class)
    }
}
