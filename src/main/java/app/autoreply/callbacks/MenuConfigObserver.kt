/*
 * Applies results delivered to a LiveData observer to a MenuConfigFragment's views. With kind 0, a
 * SpreadsheetError result fills the fragment's menuConfig and every form control from the
 * MenuConfigModel it carries. It then posts a ConstraintRunnable and resets the view model's
 * loading and error states, while a ReadState only posts a ConstraintRunnable. Any other kind
 * answers a SpreadsheetError by running the fragment's helper with code 700 and a ReadState by
 * posting a runnable. It then resets the same states. Null values are ignored in both kinds.
 */
package app.autoreply.callbacks

import app.autoreply.adapters.ScheduleAdapter
import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import state.ReadState
import state.SpreadsheetResult as ResultState
import state.SpreadsheetError
import app.util2.AppUtils
import com.prilavex.autoreply.R

/**
 * kind is fixed at construction, so each branch needs its own observer instance registered by the
 * fragment.
 */
class MenuConfigObserver(
    val fragment: MenuConfigFragment,
    val kind: Int
) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        when(kind){
            0 -> {
                if(value != null){
                    // A non-null value that is not a SpreadsheetResult throws ClassCastException
                    // here.
                    val state = value as ResultState
                    if(state is SpreadsheetError){
                        (state.data as MenuConfigModel?)?.let{ config ->
                            fragment.menuConfig = config
                            fragment.isInitialized = true
                        } ?:  fragment.let{
                            it.menuConfig = MenuConfigModel()
                            it.isInitialized = false
                        }
                        // The adapter takes fragment.menuConfig as its model, so menuConfig must
                        // be assigned above before this line runs.
                        fragment.binding?.menuList?.adapter = ScheduleAdapter(0).also {
                            it.model = fragment.menuConfig
                            it.isStart = true
                        }
                        // With no menuConfig, the style passed is -1.
                        fragment.binding?.titleText?.text = AppUtils.mapMessageVariant(fragment.menuConfig?.textStyle ?: -1, fragment.getString(
                            R.string.menu_title_sample))
                        fragment.binding?.specificContacts?.setText(fragment.menuConfig?.specificContactsOrGroups)
                        fragment.binding?.ignoreContacts?.setText(fragment.menuConfig?.ignoreContactsOrGroups)
                        fragment.binding?.minDelayText?.setText(fragment.menuConfig?.minDelayInSecond.toString())
                        fragment.binding?.delayText?.setText(fragment.menuConfig?.delayInSecond.toString())
                        // Each app checkbox is ticked when its package name is in waAppTypes and
                        // defaults to ticked when the list is null. The radio groups below tick
                        // the child at the stored index; getChildAt gives null when the index is
                        // out of range, and as? skips children that are not RadioButtons, so a bad
                        // index ticks nothing.
                        fragment.binding?.checkWhatsapp?.isChecked = fragment.menuConfig?.waAppTypes?.contains("com.whatsapp") ?: true
                        fragment.binding?.checkWhatsappBusiness?.isChecked = fragment.menuConfig?.waAppTypes?.contains("com.whatsapp.w4b") ?: true
                        fragment.binding?.checkGbWhatsapp?.isChecked = fragment.menuConfig?.waAppTypes?.contains("com.gbwhatsapp") ?: true
                        fragment.binding?.checkGbWhatsapp3?.isChecked = fragment.menuConfig?.waAppTypes?.contains("com.gbwhatsapp3") ?: true
                        (fragment.binding?.replyToGroup?.getChildAt(fragment.menuConfig?.replyTo ?: 0) as? RadioButton)?.isChecked = true
                        (fragment.binding?.textStyleGroup?.getChildAt(fragment.menuConfig?.textStyle ?: 0) as? RadioButton)?.isChecked = true
                        (fragment.binding?.ignoreCompareGroup?.getChildAt(fragment.menuConfig?.ignoreContactsOrGroupsCompareType ?: 0) as? RadioButton)?.isChecked = true
                        (fragment.binding?.rgSpecificCompare?.getChildAt(fragment.menuConfig?.specificContactsOrGroupsCompareType ?: 0) as? RadioButton)?.isChecked = true
                        // Only a model that came with the result fills the four message texts;
                        // with a default model they keep whatever text they already had.
                        if(fragment.isInitialized){
                            fragment.binding?.mainMenuText?.setText(fragment.menuConfig?.mainMenuMessage)
                            fragment.binding?.hintText?.setText(fragment.menuConfig?.hintMessage)
                            fragment.binding?.goPreviousText?.setText(fragment.menuConfig?.goPreviousMenuMessage)
                            fragment.binding?.goRootText?.setText(fragment.menuConfig?.goRootMenuMessage)
                        }

                        // A zero delay skips this and leaves the text set a few lines earlier; a
                        // delay of 5 shows "5".
                        if(fragment.menuConfig?.minDelayInSecond != 0){
                            fragment.binding?.minDelayText?.setText(fragment.menuConfig?.minDelayInSecond?.toString() ?: 0.toString())
                        }
                        if(fragment.menuConfig?.delayInSecond != 0){
                            fragment.binding?.delayText?.setText(fragment.menuConfig?.delayInSecond?.toString() ?: 0.toString())
                        }
                        fragment.binding?.specificContacts?.setText(fragment.menuConfig?.specificContactsOrGroups)
                        fragment.binding?.ignoreContacts?.setText(fragment.menuConfig?.ignoreContactsOrGroups)
                        // When menuConfig is null, the specific-time and reset switches default to
                        // off and the four message switches default to on.
                        fragment.binding?.specificTimeSwitch?.isChecked = fragment.menuConfig?.isSpecificTime ?: false
                        (fragment.binding?.pauseTypeGroup?.getChildAt(fragment.menuConfig?.pauseMenuType ?: 0) as? RadioButton)?.isChecked = true
                        fragment.binding?.pauseTimeText?.setText(fragment.menuConfig?.pauseMenuTime.toString())
                        fragment.binding?.resetSwitch?.isChecked = fragment.menuConfig?.isResetMenuReply ?: false
                        // A null reset time shows 1.
                        fragment.binding?.resetTimeText?.setText((fragment.menuConfig?.resetMenuReplyTime ?: 1).toString())
                        fragment.binding?.mainMenuSwitch?.isChecked = fragment.menuConfig?.isMainMenuMessage ?: true
                        fragment.binding?.goPreviousSwitch?.isChecked = fragment.menuConfig?.isGoToPreviousMenuMessage ?: true
                        fragment.binding?.goRootSwitch?.isChecked = fragment.menuConfig?.isGoToRootMenuMessage ?: true
                        fragment.binding?.hintSwitch?.isChecked = fragment.menuConfig?.isHintMessage ?: true
                        // Posting queues the runnable on the root view's message queue, so it runs
                        // after this change has finished setting the views.
                        fragment.binding?.root?.post(ConstraintRunnable(fragment, 0))
                        val viewModel = fragment.getViewModel()
                        // In kind 0 both states are cleared only on this branch; a ReadState
                        // leaves them as they are.
                        viewModel.loadingState.setValue(null)
                        viewModel.errorState.setValue(null)
                    }else if(state is ReadState){
                        fragment.binding?.root?.post(ConstraintRunnable(fragment, 1))
                    }
                }
            }

            else -> {
                if(value != null){
                    val state = value as ResultState
                    if(state is SpreadsheetError){
                        // 700 is also the value that ActionCallback kind 2 reacts to with the
                        // menu-config-saved dialog.
                        fragment.helper.execute(fragment.requireActivity(), 700, fragment.resultCallback)
                        fragment.binding?.root?.post(ConstraintRunnable(fragment, 2))
                    }else if(state is ReadState){
                        fragment.binding?.root?.post(ConstraintRunnable(fragment, 3))
                    }
                    // Unlike kind 0, this branch clears both states for every non-null value,
                    // whatever its type.
                    val viewModel = fragment.getViewModel()
                    viewModel.loadingState.setValue(null)
                    viewModel.errorState.setValue(null)
                }
            }
        }
    }
}
