/*
 * Routes LiveData results for the main screen by kind. Kind 0 wraps each SpreadsheetError,
 * SpreadsheetSuccess or SpreadsheetLoading result in a ProductRepository with code 0, 1 or 2
 * respectively. It posts that wrapper to mainContainer and then clears the rule-set view model's
 * live data. Other kinds read a SpreadsheetError payload as a purchase status: a pro status
 * restarts MainActivity in a fresh task. A SpreadsheetSuccess result shows a thank-you toast
 * instead.
 */
package app.ui.callbacks2

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import state.SpreadsheetError
import state.SpreadsheetLoading
import state.SpreadsheetResult
import state.SpreadsheetSuccess
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.PurchaseStatusUpdateModel
import com.prilavex.autoreply.ui.MainActivity

class MainActivityObserver(val activity: MainActivity, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value?.let { changed ->
                    val result = changed as SpreadsheetResult
                    when (result) {
                        is SpreadsheetError -> {
                            // View.post queues the work on the main thread's message queue, so it
                            // runs after onChanged returns rather than inside it.
                            activity.binding.mainContainer.post(
                                ProductRepository(
                                    activity,
                                    result,
                                    0
                                )
                            )
                        }

                        is SpreadsheetSuccess -> {
                            activity.binding.mainContainer.post(
                                ProductRepository(
                                    activity,
                                    result,
                                    1
                                )
                            )
                        }

                        is SpreadsheetLoading -> activity.binding.mainContainer
                            .post(
                                ProductRepository(
                                    activity,
                                    result,
                                    2
                                )
                            )

                        else -> {
                        }
                    }

                    // This runs after every non-null value, including result types that fall into
                    // the empty else.
                    activity.ruleSetViewModel.clearLiveData()
                }
            }

            else -> {
                value?.let { changed ->
                    val result = changed as SpreadsheetResult
                    when (result) {
                        is SpreadsheetError -> {
                            // A null payload or a status that is not pro does nothing.
                            val payload = result.payload as PurchaseStatusUpdateModel?
                            payload?.let { model ->
                                if (model.isPro) {
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    ).apply {
                                        // CLEAR_TASK together with NEW_TASK removes the existing
                                        // task's activities before the new MainActivity starts, so
                                        // back does not return to the screens that were open.
                                        addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        )
                                        activity.startActivity(this)
                                    }
                                }
                            }
                        }

                        is SpreadsheetSuccess -> {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.thanks_for_appreciating),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
