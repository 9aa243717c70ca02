/*
 * A dialog fragment that loads one menu reply by the id in its arguments and lets the user type a
 * sub-menu message, then save or cancel. Its view model sits behind a lazy holder and is built on
 * the first getViewModel call, which is in onCreate when the id is present. observeViewModel ties
 * two CreateMenuObserver instances to the view model's menuReplyLiveData and resultLiveData. Save
 * and cancel share one ClickDispatcher. A posted TaskRunnable runs once the input view processes
 * its message queue.
 */
package com.prilavex.autoreply.ui.menureply.dialog;

import app.autoreply.callbacks.ClickDispatcher;
import app.autoreply.callbacks.DependencyProvider;
import callbacks.ViewModelInitializer;

import listeners.CreateMenuObserver;

import app.ui.base.BaseBindingDialogFragment;

import app.autoreply.jobs.MenuReplyViewModel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prilavex.autoreply.models.MenuReplyModel;

import databinding.CreateSubMenuMessageBinding;

import kotlin.Lazy;
import app.util3.LazyMode;

import app.dispatch2.TaskRunnable;
import listeners.TouchListenerAdapter;
import com.prilavex.autoreply.R;
import androidx.viewbinding.ViewBindings;

public final class CreateSubMenuMessageDialogFragment extends BaseBindingDialogFragment<CreateSubMenuMessageBinding> {
    public MenuReplyModel menuReply;
    /**
     * Typed as Object but holds a kotlin Lazy, which getViewModel casts back. LazyMode.NONE
     * computes the value without locking, so it must only be read from one thread.
     */
    public final Object viewModelHolder;

    public CreateSubMenuMessageDialogFragment() {
        // Nothing is created here: the provider and initializer only describe how to build the
        // view model, and a_2.z wraps them in the lazy holder.
        DependencyProvider viewModelProvider = new DependencyProvider(this, 5);
        this.viewModelHolder = a_2.z(LazyMode.NONE, new ViewModelInitializer(3, this, viewModelProvider));
        // This one instance is set on both save and cancel, so anything that differs per button
        // has to come from the View the click passes in.
        this.clickListener = new ClickDispatcher(this, 5);
    }

    @Override
    public final void setupTouchListener() {
        // viewBinding is null when no view exists, and every step here re-reads and null-checks
        // it, so a call without a view does nothing.
        CreateSubMenuMessageBinding binding = (CreateSubMenuMessageBinding) viewBinding;
        if (binding != null) {
            View touchTarget = binding.editTextInput;
            if (touchTarget != null) {
                touchTarget.setOnTouchListener(new TouchListenerAdapter(0));
            }
        }
    }

    @Override
    public final void observeViewModel() {
        // getViewLifecycleOwner throws IllegalStateException if no view exists, so this must run
        // while the view is alive. The observers are removed when that view is destroyed.
        LiveData firstObserver = getViewModel().menuReplyLiveData;
        final CreateMenuObserver firstListener = new CreateMenuObserver(this, 0);
        firstObserver.observe(getViewLifecycleOwner(), firstListener);

        LiveData secondObserver = getViewModel().resultLiveData;
        final CreateMenuObserver secondListener = new CreateMenuObserver(this, 1);
        secondObserver.observe(getViewLifecycleOwner(), secondListener);
    }

    public final ClickDispatcher clickListener;

    @Override
    public final void setupClickListeners() {
        CreateSubMenuMessageBinding saveBinding = (CreateSubMenuMessageBinding) viewBinding;
        ClickDispatcher clickListenerObj = clickListener;
        if (saveBinding != null) {
            saveBinding.btnSave.setOnClickListener(clickListenerObj);
        }

        CreateSubMenuMessageBinding cancelBinding = (CreateSubMenuMessageBinding) viewBinding;
        if (cancelBinding != null) {
            cancelBinding.btnCancel.setOnClickListener(clickListenerObj);
        }

        // Deferred to the input view's message queue
        CreateSubMenuMessageBinding inputBinding = (CreateSubMenuMessageBinding) viewBinding;
        if (inputBinding != null) {
            // post defers the task until the input view's queue runs it, after the current setup
            // pass, rather than running it inline.
            inputBinding.editTextInput.post(new TaskRunnable(this, 3));
        }
    }

    @Override
    public final int getTheme() {
        return R.style.MenuMessageDialogTheme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments bundle was set. Loading
        // starts before any observer is attached; LiveData delivers its latest value when an
        // observer becomes active, so a value set early still arrives.
        Bundle args = requireArguments();
        String id = args.getString("arg_menu_reply_id");
        if (id != null) {
            getViewModel().loadMenuReply(id);
        } else {
            // With no id the dialog is cancelled, but only if getDialog returns one at this point.
            Dialog dialog = getDialog();
            if (dialog != null) dialog.cancel();
        }
    }

    public final MenuReplyViewModel getViewModel() {
        return (MenuReplyViewModel) ((Lazy) viewModelHolder).getValue();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_create_sub_menu_message, parent, false);
        // id always names the view being looked up, so the exception reports the first one
        // missing. For example, if cancel_button is found but menu_action_delete is not, the
        // message names menu_action_delete.
        int id = R.id.cancel_button;
        MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (btnCancel != null) {
            id = R.id.menu_action_delete;
            MaterialButton btnSave = (MaterialButton) ViewBindings.findChildViewById(view, R.id.menu_action_delete);
            if (btnSave != null) {
                id = R.id.edit_text_input;
                TextInputEditText editTextInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.edit_text_input);
                if (editTextInput != null) {
                    id = R.id.text_input_layout_04cd;
                    TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout_04cd);
                    if (inputLayout != null) {
                        id = R.id.tv_app_name;
                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_app_name);
                        if (tvTitle != null) {
                            // tv_app_name must exist but is not passed to the binding. The view
                            // with id menu_action_delete is bound as the save button. The root
                            // must be a ConstraintLayout or the cast throws.
                            return new CreateSubMenuMessageBinding((ConstraintLayout) view, btnCancel, btnSave, editTextInput, inputLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
