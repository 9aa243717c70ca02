/*
 * A dialog fragment that loads a menu reply by the id in its arguments and edits one of its
 * messages, with save and cancel buttons. An isEditTitle flag from the arguments, true unless set
 * otherwise, is stored for other code to read. The view model is built lazily on the first
 * getViewModel call. Two EditMenuObserver instances follow the view model's menuReplyLiveData and
 * resultLiveData for the life of the view. Both buttons route to one shared ClickDispatcher.
 */
package com.prilavex.autoreply.ui.menureply.dialog;

import app.autoreply.callbacks.ClickDispatcher;
import app.autoreply.callbacks.DependencyProvider;
import callbacks.ViewModelInitializer;

import app.ui.base.BaseBindingDialogFragment;

import app.autoreply.jobs.MenuReplyViewModel;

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

import databinding.EditMenuMessageBinding;

import kotlin.Lazy;
import app.util3.LazyMode;

import app.dispatch2.TaskRunnable;
import listeners.TouchListenerAdapter;
import listeners.EditMenuObserver;
import com.prilavex.autoreply.R;
import androidx.viewbinding.ViewBindings;

public final class EditMenuMessageDialogFragment extends BaseBindingDialogFragment<EditMenuMessageBinding> {
    public MenuReplyModel menuReply;
    /**
     * Holds a kotlin Lazy typed as Object. LazyMode.NONE has no locking, so access has to stay on
     * one thread.
     */
    public final Object viewModelHolder;
    /**
     * Starts as true here and onCreate defaults it to true again, so it is false only when the
     * arguments carry arg_is_edit_title set to false.
     */
    public boolean isEditTitle;

    public EditMenuMessageDialogFragment() {
        DependencyProvider viewModelProvider = new DependencyProvider(this, 6);
        this.viewModelHolder = a_2.z(LazyMode.NONE, new ViewModelInitializer(4, this, viewModelProvider));
        this.isEditTitle = true;
        // One instance serves both save and cancel; any per-button behaviour depends on the
        // clicked View it receives.
        this.clickListener = new ClickDispatcher(this, 6);
    }

    @Override
    public final void setupTouchListener() {
        // Each binding read is null-checked, so without a view this sets nothing.
        EditMenuMessageBinding binding = (EditMenuMessageBinding) viewBinding;
        if (binding != null) {
            View touchTarget = binding.editTextInput;
            if (touchTarget != null) {
                touchTarget.setOnTouchListener(new TouchListenerAdapter(1));
            }
        }
    }

    @Override
    public final void observeViewModel() {
        // Registered against the view lifecycle, so these observers stop when the view is
        // destroyed and must not be attached before it exists.
        LiveData firstObserver = getViewModel().menuReplyLiveData;
        final EditMenuObserver firstListener = new EditMenuObserver(this, 0);
        firstObserver.observe(getViewLifecycleOwner(), firstListener);

        LiveData secondObserver = getViewModel().resultLiveData;
        final EditMenuObserver secondListener = new EditMenuObserver(this, 1);
        secondObserver.observe(getViewLifecycleOwner(), secondListener);
    }

    public final ClickDispatcher clickListener;

    @Override
    public final void setupClickListeners() {
        EditMenuMessageBinding saveBinding = (EditMenuMessageBinding) viewBinding;
        ClickDispatcher clickListenerObj = clickListener;
        if (saveBinding != null) {
            saveBinding.btnSave.setOnClickListener(clickListenerObj);
        }

        EditMenuMessageBinding cancelBinding = (EditMenuMessageBinding) viewBinding;
        if (cancelBinding != null) {
            cancelBinding.btnCancel.setOnClickListener(clickListenerObj);
        }

        // Deferred to the input view's message queue
        EditMenuMessageBinding inputBinding = (EditMenuMessageBinding) viewBinding;
        if (inputBinding != null) {
            // Queued on the input view rather than run now, so it executes after the current setup
            // work finishes.
            inputBinding.editTextInput.post(new TaskRunnable(this, 4));
        }
    }

    @Override
    public final int getTheme() {
        return R.style.MenuMessageDialogTheme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        String id = args.getString("arg_menu_reply_id");
        // A missing id only skips loading. The dialog stays open with nothing loaded.
        if (id != null) {
            getViewModel().loadMenuReply(id);
        }
        // Read after loading has started. The flag's value does not affect loadMenuReply.
        this.isEditTitle = args.getBoolean("arg_is_edit_title", true);
    }

    public final MenuReplyViewModel getViewModel() {
        return (MenuReplyViewModel) ((Lazy) viewModelHolder).getValue();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_edit_menu_message, parent, false);
        // id is updated before each lookup so the thrown message names the first absent view, such
        // as edit_text_input if both buttons exist but the field does not.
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
                            // tv_app_name is checked for presence but not passed to the binding.
                            // The view with id menu_action_delete becomes btnSave.
                            return new EditMenuMessageBinding((ConstraintLayout) view, btnCancel, btnSave, editTextInput, inputLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
