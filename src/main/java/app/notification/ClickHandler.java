/*
 * Routes clicks from several screens through one listener: the kind given at construction picks
 * the branch, and that branch casts the stored target to the class it needs. Kind 0 leaves the
 * permission screen for the main screen, 1 shows a spreadsheet popup menu, 3 opens the internet
 * connectivity panel and 6 closes the battery optimization screen. Kinds 4, 5, 7 and every other
 * kind pass the target and view to library code. Kind 2 serves the rule-test screen: its rule
 * button validates the rule text and sets the title, and its reply button posts a test chat
 * notification and appends the sent text to the reply list.
 */
package app.notification;

import app.autoreply.adapters.ReplyListAdapter;

import testmessages.ScrollAction;
import com.prilavex.autoreply.ui.testrule.SendTestMessageModel;

import app.spreadsheet.ui.SpreadsheetViewHolder;

import app.util2.AppUtils;
import app.util.LibraryCalls;

import app.compat.Action;
import app.compat.ActionBuilder;
import app.compat.MessagingMessage;
import app.compat.MessagingStyle;
import app.compat.NotificationBuilder;
import app.compat.NotificationManagerCompat;
import app.compat.Person;
import app.compat.RemoteInput;

import notifications.SqlPlaceholders;

import app.text.StringUtils;


import logging.RequestLogger;

import databinding.TestRuleBinding;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.inmobi.media.A2_2;
import com.inmobi.media.e9;
import com.prilavex.autoreply.R;
import com.prilavex.autoreply.ui.MainActivity;
import com.prilavex.autoreply.ui.batteryoptimization.BatteryOptimizationActivity;
import com.prilavex.autoreply.ui.permission.PermissionActivity;
import com.prilavex.autoreply.ui.testrule.TestRuleFragment;
import com.prilavex.autoreply.ui.testrule.TestRuleReceiver;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import java.util.ArrayList;
import java.util.HashSet;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The target must be an instance of the class that branch casts
     * to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                PermissionActivity permissionActivity = (PermissionActivity) obj;
                int permissionIndex = PermissionActivity.DEFAULT_INDEX;
                permissionActivity.startActivity(new Intent(permissionActivity, MainActivity.class));
                // The transition override comes right after startActivity so that it animates this
                // switch. finish then drops the permission screen from the back stack.
                permissionActivity.overridePendingTransition(R.anim.anim_enter_slide_in_from_left, R.anim.anim_exit_slide_out_from_right);
                permissionActivity.finish();
                return;
            case 1:
                ((SpreadsheetViewHolder) obj).popupMenu.show();
                return;
            case 2:
                TestRuleFragment testRuleFragment = (TestRuleFragment) obj;
                // Both test buttons share this branch and are told apart by view id. A null view
                // leaves num null, so neither button path runs and the click is ignored.
                Integer num = null;
                if (view != null) {
                    num = Integer.valueOf(view.getId());
                }
                if (num != null && num.intValue() == R.id.test_rule_button) {
                    // The binding is read again and null-checked before every use, so a fragment
                    // whose binding is gone skips each step instead of throwing.
                    TestRuleBinding ruleBinding = (TestRuleBinding) testRuleFragment.binding;
                    String str = null;
                    if (ruleBinding != null) {
                        str = a_2.t(ruleBinding.ruleInput);
                    }
                    // Null and empty rule text are treated alike: only the blank error is shown,
                    // and the title and keyboard are left unchanged.
                    if (str == null || str.length() == 0) {
                        TestRuleBinding blankBinding = (TestRuleBinding) testRuleFragment.binding;
                        if (blankBinding != null) {
                            blankBinding.ruleLayout.setError(testRuleFragment.getString(R.string.err_test_rule_blank));
                        }
                    } else {
                        TestRuleBinding compareBinding = (TestRuleBinding) testRuleFragment.binding;
                        // A rule text equal (ignoring case) to this resource string is rejected
                        if (StringUtils.equals(compareBinding != null ? a_2.t(compareBinding.ruleInput) : null,
                                testRuleFragment.getString(R.string.test_reserved_word), true)) {
                            TestRuleBinding rejectBinding = (TestRuleBinding) testRuleFragment.binding;
                            if (rejectBinding != null) {
                                rejectBinding.ruleLayout.setError(testRuleFragment.getString(R.string.err_test_reserved_word));
                            }
                        } else {
                            TestRuleBinding clearBinding = (TestRuleBinding) testRuleFragment.binding;
                            if (clearBinding != null) {
                                // A previous blank or reserved-word error is cleared once the text
                                // is accepted.
                                clearBinding.ruleLayout.setError(null);
                            }
                            TestRuleBinding cardBinding = (TestRuleBinding) testRuleFragment.binding;
                            if (cardBinding != null) {
                                // Hides the result card left from an earlier test before the new
                                // run.
                                cardBinding.resultCard.setVisibility(8);
                            }
                            TestRuleBinding titleBinding = (TestRuleBinding) testRuleFragment.binding;
                            // Falls back to an empty title so the toolbar call never receives
                            // null.
                            String title = "";
                            if (titleBinding != null) {
                                String text = a_2.t(titleBinding.ruleInput);
                                if (text != null) {
                                    title = text;
                                }
                            }
                            AppUtils.setToolbarTitle(testRuleFragment, title, true);
                            TestRuleBinding keyboardBinding = (TestRuleBinding) testRuleFragment.binding;
                            if (keyboardBinding != null) {
                                AppUtils.hideKeyboard(keyboardBinding.ruleInput);
                            }
                        }
                    }
                    // Logging happens after validation whatever its outcome, so a blank or
                    // rejected rule is still logged as a group or individual test. With no
                    // binding, the click counts as individual.
                    TestRuleBinding modeBinding = (TestRuleBinding) testRuleFragment.binding;
                    if (modeBinding != null && modeBinding.groupRadio.isChecked()) {
                        RequestLogger.log(testRuleFragment.getLogTag(), "Group test");
                        return;
                    } else {
                        RequestLogger.log(testRuleFragment.getLogTag(), "Individual test");
                        return;
                    }
                } else if (num != null) {
                    if (num.intValue() == R.id.test_reply_button) {
                        TestRuleBinding replyBinding = (TestRuleBinding) testRuleFragment.binding;
                        String replyText = null;
                        if (replyBinding != null) {
                            replyText = a_2.t(replyBinding.replyInput);
                        }
                        // Nothing happens for empty reply text: no notification is posted, no list
                        // entry is added and the input is not cleared.
                        if (replyText != null && replyText.length() > 0) {
                            Context requireActivity = testRuleFragment.requireActivity();
                            TestRuleBinding ruleTextBinding = (TestRuleBinding) testRuleFragment.binding;
                            String ruleTitle;
                            // Rule and reply text both default to an empty string when the binding
                            // or its text is missing.
                            if (ruleTextBinding == null) {
                                ruleTitle = "";
                            } else {
                                ruleTitle = a_2.t(ruleTextBinding.ruleInput);
                                if (ruleTitle == null) {
                                    ruleTitle = "";
                                }
                            }
                            TestRuleBinding replyTextBinding = (TestRuleBinding) testRuleFragment.binding;
                            String replyMessage;
                            if (replyTextBinding == null) {
                                replyMessage = "";
                            } else {
                                replyMessage = a_2.t(replyTextBinding.replyInput);
                                if (replyMessage == null) {
                                    replyMessage = "";
                                }
                            }
                            TestRuleBinding radioBinding = (TestRuleBinding) testRuleFragment.binding;
                            Integer checkedId;
                            // The id of the checked radio button is passed on: the individual
                            // button's id when it is checked, otherwise the group button's id.
                            if (radioBinding != null && radioBinding.individualRadio.isChecked()) {
                                TestRuleBinding individualBinding = (TestRuleBinding) testRuleFragment.binding;
                                if (individualBinding == null) {
                                    checkedId = null;
                                } else {
                                    checkedId = Integer.valueOf(individualBinding.individualRadio.getId());
                                }
                            } else {
                                TestRuleBinding groupBinding = (TestRuleBinding) testRuleFragment.binding;
                                if (groupBinding == null) {
                                    checkedId = null;
                                } else {
                                    checkedId = Integer.valueOf(groupBinding.groupRadio.getId());
                                }
                            }
                            // String.valueOf on a null Integer yields the text "null", so a
                            // missing binding still puts a string into the MESSAGE_TYPE_ID extra.
                            String valueOf = String.valueOf(checkedId);
                            // Posts a test notification shaped like an incoming chat message with a reply action
                            if (requireActivity != null) {
                                // The millisecond clock, truncated to int, becomes the sender's
                                // key, so each test uses a new key unless two clicks share a
                                // millisecond.
                                int lastSeenNotifId = (int) System.currentTimeMillis();
                                Person person = new Person();
                                person.name = ruleTitle;
                                person.icon = null;
                                person.uri = null;
                                person.key = String.valueOf(lastSeenNotifId);
                                person.bot = false;
                                person.important = false;
                                MessagingStyle messagingStyle = new MessagingStyle(person);
                                // The rule text serves as the sender's name and the reply text as
                                // the message body.
                                MessagingMessage messagingMessage = new MessagingMessage(replyMessage, System.currentTimeMillis(), person);
                                ArrayList arrayList = messagingStyle.messages;
                                arrayList.add(messagingMessage);
                                // The style keeps at most 25 messages and drops the oldest; with
                                // the single message added here, the trim never fires.
                                if (arrayList.size() > 25) {
                                    arrayList.remove(0);
                                }
                                // The conversation is always marked as a group, whichever radio
                                // button is checked; the choice reaches the notification only
                                // through the extras.
                                messagingStyle.isGroupConversation = Boolean.valueOf(true);
                                Intent intent = new Intent(requireActivity, TestRuleReceiver.class);
                                // The broadcast carries the same id, 1010, that the notification
                                // is posted under below.
                                intent.putExtra("KEY_INTENT_NOTIFICATION_ID", 1010);
                                // A fixed request code makes every test reuse the same broadcast,
                                // and the flag value depends on whether the device runs API 31 or
                                // later.
                                PendingIntent broadcast = PendingIntent.getBroadcast(requireActivity, 55555, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
                                HashSet choices = new HashSet();
                                Bundle bundle = new Bundle();
                                String label = requireActivity.getString(R.string.msg_reply_here);
                                // The reply field is stored under key_text_reply and labelled with
                                // the same string that becomes the action title.
                                RemoteInput remoteInput = new RemoteInput("key_text_reply", label, null, true, 0, bundle, choices);
                                String actionTitle = requireActivity.getString(R.string.msg_reply_here);
                                IconCompat icon = IconCompat.createWithResource(requireActivity, R.drawable.ic_notification_reply);
                                Bundle actionExtras = new Bundle();
                                ActionBuilder actionBuilder = new ActionBuilder(icon, actionTitle, broadcast, actionExtras);
                                // The remote input list is filled before build() so that the built
                                // action carries the reply field.
                                actionBuilder.remoteInputs = new ArrayList();
                                ((ArrayList) actionBuilder.remoteInputs).add(remoteInput);
                                Action action = actionBuilder.build();
                                NotificationBuilder notificationBuilder = new NotificationBuilder(requireActivity, requireActivity.getPackageName());
                                Bundle extras = new Bundle();
                                extras.putString("MESSAGE_TYPE_ID", valueOf);
                                // The builder is also stored in a static field of SqlPlaceholders,
                                // so it stays reachable after this click returns.
                                SqlPlaceholders.notificationBuilder = notificationBuilder;
                                notificationBuilder.setStyle(messagingStyle);
                                notificationBuilder.notification.icon = R.drawable.ic_notification_logo;
                                notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(ruleTitle);
                                notificationBuilder.contentText = NotificationBuilder.limitCharSequence(replyMessage);
                                notificationBuilder.extras = extras;
                                notificationBuilder.actions.add(action);
                                notificationBuilder.category = "msg";
                                notificationBuilder.color = AppUtils.getAttributeColor(requireActivity);
                                notificationBuilder.build();
                                // Posting under the fixed id 1010 replaces the previous test
                                // notification rather than adding another.
                                new NotificationManagerCompat(requireActivity).notify(1010, notificationBuilder.build());
                            }
                            // The sent text is read again from the input, then appended as the
                            // last row. For example, with three rows the new one lands at index 3,
                            // and that position is reported as inserted.
                            ReplyListAdapter replyListAdapter = testRuleFragment.adapter;
                            if (replyListAdapter != null) {
                                TestRuleBinding sentBinding = (TestRuleBinding) testRuleFragment.binding;
                                String sentText;
                                if (sentBinding == null) {
                                    sentText = "";
                                } else {
                                    sentText = a_2.t(sentBinding.replyInput);
                                    if (sentText == null) {
                                        sentText = "";
                                    }
                                }
                                SendTestMessageModel sendTestMessage = new SendTestMessageModel(sentText, AppUtils.currentTime());
                                ((ArrayList) replyListAdapter.items).add(sendTestMessage);
                                replyListAdapter.notifyItemInserted(((ArrayList) replyListAdapter.items).size() - 1);
                            }
                            TestRuleBinding inputBinding = (TestRuleBinding) testRuleFragment.binding;
                            if (inputBinding != null) {
                                // The reply input is cleared only after the notification and the
                                // list row have read its text.
                                inputBinding.replyInput.setText("");
                            }
                            // When the settings are not enabled, a plain REPLY_OFF string row
                            // follows the sent message, so the adapter list holds both models and
                            // strings.
                            if (!testRuleFragment.getSettings().isEnabled()) {
                                ReplyListAdapter offAdapter = testRuleFragment.adapter;
                                if (offAdapter != null) {
                                    ((ArrayList) offAdapter.items).add("REPLY_OFF");
                                    offAdapter.notifyItemInserted(((ArrayList) offAdapter.items).size() - 1);
                                }
                            }
                            TestRuleBinding listBinding = (TestRuleBinding) testRuleFragment.binding;
                            if (listBinding != null) {
                                // The scroll is posted to the list's queue so that it runs after
                                // this handler returns and the new rows have been added.
                                listBinding.recyclerView.post(new ScrollAction(testRuleFragment, 1));
                                return;
                            }
                        }
                    }
                    return;
                }
                return;
            case 3:
                AutoReplyConstraintLayout autoReplyConstraintLayout = (AutoReplyConstraintLayout) obj;
                int layoutIndex = AutoReplyConstraintLayout.DEFAULT_INDEX;
                Context layoutContext = autoReplyConstraintLayout.getContext();
                if (layoutContext != null) {
                    // The connectivity settings panel is opened only when the layout has a
                    // context.
                    layoutContext.startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"));
                }
                return;
            case 4:
                // Kinds 4 and 5 call library static methods by name through LibraryCalls, passing
                // the target and the clicked view.
                LibraryCalls.callStatic(MaxNativeAdView.class, "b", (MaxNativeAd) obj, view);
                return;
            case 5:
                LibraryCalls.callStatic(MaterialDatePicker.class, "i", (MaterialDatePicker) obj, view);
                return;
            case 6:
                BatteryOptimizationActivity batteryOptimizationActivity = (BatteryOptimizationActivity) obj;
                int batteryIndex = BatteryOptimizationActivity.DEFAULT_INDEX;
                // Only finishes the screen, returning to whatever started it.
                batteryOptimizationActivity.finish();
                return;
            case 7:
                // Kind 7 and the default branch hand the target and view to static methods of
                // library classes. Every kind outside 0 to 7 takes the default path, so its target
                // must be an e9.
                A2_2.a((A2_2) obj, view);
                return;
            default:
                e9.a((e9) obj, view);
        }
    }
}
