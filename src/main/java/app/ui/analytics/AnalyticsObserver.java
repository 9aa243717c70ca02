/*
 * Observes LiveData for the analytics fragment, and mode decides which payload it handles. Modes 0
 * and 1 take a Number: unless a load is already in progress they call loadAnalytics, then store
 * the number as startTime or endTime, redraw startPieChart with the current range and rewrite both
 * range labels. Any other mode takes a SpreadsheetSyncResult. A ReadState posts the loading state,
 * while a SpreadsheetError unpacks a StatsPair into two pie charts, four totals and two lists,
 * clears isLoading and posts the content state. Each non-null result in that mode ends by posting
 * null to the view model's selectedState.
 */
package app.ui.analytics;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.base.BaseItemAdapter;

import com.github.mikephil.charting.charts.PieChart;
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment;

import databinding.FragmentAnalyticsBinding;

import java.util.ArrayList;
import java.util.List;

import common.ChartStats;
import kotlin.Lazy;
import common.StatsPair;

import state.ReadState;
import state.SpreadsheetError;
import state.SpreadsheetSyncResult;

import utils.CollectionUtils;

import app.autoreply.jobs.MediaSummaryViewModel;

public final class AnalyticsObserver implements Observer {
    /**
     * 0 handles start-time values, 1 handles end-time values, and anything else handles sync
     * results.
     */
    public final int mode;
    public final MessageAnalyticsFragment fragment;

    public AnalyticsObserver(MessageAnalyticsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object payload) {
        int type = this.mode;
        MessageAnalyticsFragment self = this.fragment;
        PieChart pieChart;

        switch (type) {
            case 0:
                if (payload != null) {
                    // Any Number is accepted and narrowed with longValue, so a Double of 1.9
                    // becomes 1.
                    long value = ((Number) payload).longValue();
                    // Loading is requested only while isLoading is false; in this class isLoading
                    // goes back to false only after a SpreadsheetError result has been fully
                    // applied.
                    if (!self.isLoading) {
                        self.loadAnalytics();
                    }
                    self.startTime = value;
                    FragmentAnalyticsBinding binding = (FragmentAnalyticsBinding) self.binding;
                    // With no binding the chart is null, and it is still passed to updatePieChart
                    // as is.
                    pieChart = binding != null ? binding.startPieChart : null;
                    // The new value is passed directly as the start, and the stored endTime
                    // supplies the end.
                    MessageAnalyticsFragment.updatePieChart(value, self.endTime, pieChart, self);
                    FragmentAnalyticsBinding infoBinding = (FragmentAnalyticsBinding) self.binding;
                    if (infoBinding != null) {
                        // Both labels are rewritten on every change, so a start update also
                        // refreshes the end text and the reverse.
                        infoBinding.startText.setText(String.valueOf(self.startTime));
                    }
                    FragmentAnalyticsBinding endBinding = (FragmentAnalyticsBinding) self.binding;
                    if (endBinding != null) {
                        endBinding.endText.setText(String.valueOf(self.endTime));
                    }
                }
                break;
            case 1:
                if (payload != null) {
                    long value = ((Number) payload).longValue();
                    if (!self.isLoading) {
                        self.loadAnalytics();
                    }
                    self.endTime = value;
                    FragmentAnalyticsBinding binding = (FragmentAnalyticsBinding) self.binding;
                    // End changes redraw the same startPieChart, using the stored startTime and
                    // the new end.
                    pieChart = binding != null ? binding.startPieChart : null;
                    MessageAnalyticsFragment.updatePieChart(self.startTime, value, pieChart, self);
                    FragmentAnalyticsBinding startBinding = (FragmentAnalyticsBinding) self.binding;
                    if (startBinding != null) {
                        startBinding.startText.setText(String.valueOf(self.startTime));
                    }
                    FragmentAnalyticsBinding endBinding = (FragmentAnalyticsBinding) self.binding;
                    if (endBinding != null) {
                        endBinding.endText.setText(String.valueOf(self.endTime));
                    }
                }
                break;
            default:
                if (payload != null) {
                    SpreadsheetSyncResult result = (SpreadsheetSyncResult) payload;
                    // Result subtypes other than ReadState and SpreadsheetError change no views
                    // but still reset selectedState.
                    if (result instanceof ReadState) {
                        FragmentAnalyticsBinding binding = (FragmentAnalyticsBinding) self.binding;
                        View layout = binding != null ? binding.contentLayout : null;
                        if (layout != null) {
                            // The switch runs later from the layout's message queue, after this
                            // callback returns.
                            layout.post(new AnalyticsBannerTask(self, 0));
                        }
                    } else if (result instanceof SpreadsheetError) {
                        // Here the SpreadsheetError carries the loaded data: a StatsPair whose
                        // first ChartStats fills secondPieChart, the value texts and historyList,
                        // and whose second fills firstPieChart, the total texts and adapterList.
                        StatsPair stats = (StatsPair) ((SpreadsheetError) result).data;
                        ChartStats firstStats = stats != null ? (ChartStats) stats.first : null;
                        FragmentAnalyticsBinding binding = (FragmentAnalyticsBinding) self.binding;
                        PieChart firstPieChart = binding != null ? binding.secondPieChart : null;
                        Object totalObj = firstStats != null ? firstStats.total : null;
                        // The chart uses total only when it is a Long; null or any other type
                        // becomes 0.
                        Long totalLong = totalObj instanceof Long ? (Long) totalObj : null;
                        // The second argument resolves to other when it is a Long and to 0
                        // otherwise, so an other of 7L gives 7 while null or an Integer gives 0.
                        MessageAnalyticsFragment.updatePieChart(totalLong != null ? totalLong.longValue() : 0L, (totalObj = firstStats != null ? firstStats.other : null) instanceof Long ? (Long) totalObj : null != null ? ((Long) totalObj).longValue() : 0L, firstPieChart, self);

                        FragmentAnalyticsBinding firstBinding = (FragmentAnalyticsBinding) self.binding;
                        if (firstBinding != null) {
                            TextView firstText = firstBinding.firstValueText;
                            Object total = firstStats != null ? firstStats.total : null;
                            // Unlike the chart, the label prints total whatever its type and falls
                            // back to 0 only when it is null, so an Integer 5 charts as 0 but
                            // shows "5".
                            if (total == null) {
                                total = 0L;
                            }
                            firstText.setText(String.valueOf(total));
                        }

                        FragmentAnalyticsBinding secondBinding = (FragmentAnalyticsBinding) self.binding;
                        if (secondBinding != null) {
                            TextView secondText = secondBinding.secondValueText;
                            Object other = firstStats != null ? firstStats.other : null;
                            if (other == null) {
                                other = 0L;
                            }
                            secondText.setText(String.valueOf(other));
                        }

                        Object items = firstStats != null ? firstStats.items : null;
                        // Only an ArrayList counts as items; any other List type, or null, hides
                        // historyList and leaves the adapter empty.
                        ArrayList<String> firstItems = items instanceof ArrayList ? (ArrayList<String>) items : null;
                        FragmentAnalyticsBinding listBinding = (FragmentAnalyticsBinding) self.binding;
                        if (listBinding != null) {
                            // Three items make historyList VISIBLE, while zero items or no list
                            // make it GONE.
                            int visibility = firstItems != null && !firstItems.isEmpty() ? View.VISIBLE : View.GONE;
                            listBinding.historyList.setVisibility(visibility);
                        }
                        BaseItemAdapter adapter = self.adapter;
                        if (adapter != null) {
                            // The adapter is emptied before it is refilled, so a missing list
                            // leaves no old rows behind.
                            adapter.clear();
                            if (firstItems != null) {
                                List copy = CollectionUtils.toList(firstItems);
                                adapter.addAll(copy);
                            }
                        }

                        StatsPair secondPair = stats;
                        // The second half repeats the same steps with its own views and with
                        // historyAdapter.
                        ChartStats secondStats = secondPair != null ? (ChartStats) secondPair.second : null;
                        FragmentAnalyticsBinding pieBinding = (FragmentAnalyticsBinding) self.binding;
                        PieChart chart = pieBinding != null ? pieBinding.firstPieChart : null;
                        Object totalObj2 = secondStats != null ? secondStats.total : null;
                        Long longTotal2 = totalObj2 instanceof Long ? (Long) totalObj2 : null;
                        // The same rule of a Long value or else 0 applies to both arguments, as in
                        // the first chart.
                        MessageAnalyticsFragment.updatePieChart(longTotal2 != null ? longTotal2.longValue() : 0L, (totalObj2 = secondStats != null ? secondStats.other : null) instanceof Long ? (Long) totalObj2 : null != null ? ((Long) totalObj2).longValue() : 0L, chart, self);

                        FragmentAnalyticsBinding firstTotalBinding = (FragmentAnalyticsBinding) self.binding;
                        if (firstTotalBinding != null) {
                            TextView summaryFirst = firstTotalBinding.firstTotalText;
                            Object total = secondStats != null ? secondStats.total : null;
                            // Null falls back to 0 here as well, and values that are not Long
                            // print as they are.
                            if (total == null) {
                                total = 0L;
                            }
                            summaryFirst.setText(String.valueOf(total));
                        }

                        FragmentAnalyticsBinding secondTotalBinding = (FragmentAnalyticsBinding) self.binding;
                        if (secondTotalBinding != null) {
                            TextView summarySecond = secondTotalBinding.secondTotalText;
                            Object other = secondStats != null ? secondStats.other : null;
                            if (other == null) {
                                other = 0L;
                            }
                            summarySecond.setText(String.valueOf(other));
                        }

                        Object items2 = secondStats != null ? secondStats.items : null;
                        ArrayList<String> secondItems = items2 instanceof ArrayList ? (ArrayList<String>) items2 : null;
                        FragmentAnalyticsBinding pieVisibilityBinding = (FragmentAnalyticsBinding) self.binding;
                        if (pieVisibilityBinding != null) {
                            // The visibility of adapterList follows secondItems, while the rows go
                            // into historyAdapter.
                            int visibility = secondItems != null && !secondItems.isEmpty() ? View.VISIBLE : View.GONE;
                            pieVisibilityBinding.adapterList.setVisibility(visibility);
                        }
                        BaseItemAdapter adapter2 = self.historyAdapter;
                        if (adapter2 != null) {
                            adapter2.clear();
                            if (secondItems != null) {
                                List copy = CollectionUtils.toList(secondItems);
                                adapter2.addAll(copy);
                            }
                        }

                        // Cleared only after both halves are applied, which lets the next start or
                        // end change call loadAnalytics again.
                        self.isLoading = false;
                        FragmentAnalyticsBinding containerBinding = (FragmentAnalyticsBinding) self.binding;
                        View layout = containerBinding != null ? containerBinding.contentLayout : null;
                        if (layout != null) {
                            // Mode 1 switches the layout to the content state.
                            layout.post(new AnalyticsBannerTask(self, 1));
                        }
                    }
                    // Runs for every non-null sync result, ReadState included.
                    MediaSummaryViewModel analyticsSync = self.getAnalyticsViewModel();
                    // Posting null replaces the last result; every branch of this method skips a
                    // null payload.
                    analyticsSync.selectedState.postValue(null);
                }
                break;
        }
    }
}
