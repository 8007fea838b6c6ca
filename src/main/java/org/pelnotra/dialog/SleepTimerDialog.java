/*
 * Builds the sleep-timer dialog in onCreateDialog and picks one of two controllers. The choice
 * depends on whether the activity-scoped PlayerViewModel reports a started timer.
 * TimerRunningController shows the remaining time and a cancel button, and observes the timer
 * LiveData for the life of the dialog fragment. TimerSetupController fills a RecyclerView through
 * DurationAdapter, which holds one DurationItem per preset plus a trailing custom item. Its view
 * holders report taps back to the adapter by item id. Each controller hands itself to listener and
 * observer classes, which reach the dialog, context and view model through its public fields.
 */
package org.pelnotra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;
import app.ui.dialog.CancelSleepTimerClickListener;
import app.ui.dialog.SleepTimerAdapterCallback;
import app.ui.dialog.SleepTimerCloseClickListener;
import app.ui.dialog.SleepTimerCustomPresetClickListener;
import app.ui.dialog.SleepTimerDismissObserver;
import app.ui.dialog.SleepTimerOptionClickListener;
import app.ui.dialog.SleepTimerPresetClickListener;
import app.ui.dialog.SleepTimerTextObserver;
import app.ui.dialog.StartSleepTimerClickListener;
import app.ui.player.navigation.NavigationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep timer: while a timer runs, its remaining time and a cancel button; otherwise a list of
 * preset minutes plus one custom entry, and start/close buttons.
 */
public class SleepTimerDialog extends DialogFragment {
    /**
     * The array length also serves as the id and list position of the custom entry appended after
     * the presets, so with these six values the custom row is id and position 6.
     */
    static final int[] PRESET_MINUTES = {10, 20, 30, 45, 60, 90};

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the dialog gets the same PlayerViewModel and
        // NavigationViewModel instances as the activity's other screens.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        PlayerViewModel playerViewModel = provider.get(PlayerViewModel.class);
        Dialog dialog = new AppCompatDialog(requireContext());
        // Both conditions must hold for the running view; an uninitialized model, or a started
        // flag that is null or false, leads to setup. Boolean.TRUE.equals avoids unboxing a null
        // LiveData value.
        if (playerViewModel.initialized && Boolean.TRUE.equals(playerViewModel.sleepTimerStarted.getValue())) {
            // The controller is not stored in a field; it stays reachable through the click
            // listener and observers it registers.
            new TimerRunningController(this, dialog, playerViewModel, provider.get(NavigationViewModel.class));
        } else {
            new TimerSetupController(this, dialog, playerViewModel);
        }
        return dialog;
    }

    /**
     * Running-timer view; its fields are public for the listener and observer classes that receive
     * this controller.
     */
    public static class TimerRunningController {
        public final PlayerViewModel playerViewModel;
        public final Dialog dialog;
        public final TextView remainingTimeText;

        TimerRunningController(SleepTimerDialog owner, Dialog dialog, PlayerViewModel playerViewModel, NavigationViewModel navigationViewModel) {
            this.dialog = dialog;
            this.playerViewModel = playerViewModel;
            // Inflated without a parent because setContentView on the next line attaches it to the
            // dialog window.
            View view = LayoutInflater.from(owner.requireContext()).inflate(R.layout.dialog_sleep_timer_running, null);
            dialog.setContentView(view);
            remainingTimeText = view.findViewById(R.id.sleepTimerRemaining);
            view.findViewById(R.id.sleepTimerCancel).setOnClickListener(new CancelSleepTimerClickListener(this));
            // Observed with the dialog fragment as lifecycle owner, so LiveData drops these
            // observers when that fragment is destroyed.
            navigationViewModel.sleepTimerText.observe(owner, new SleepTimerTextObserver(this));
            playerViewModel.sleepTimerStarted.observe(owner, new SleepTimerDismissObserver(this));
        }

        public Context getContext() {
            return dialog.getContext();
        }
    }

    /**
     * Setup view: a duration list plus start and close buttons, with public fields for the
     * listener classes given this controller.
     */
    public static class TimerSetupController {
        public final PlayerViewModel playerViewModel;
        public final DurationAdapter durationAdapter;
        public final Dialog dialog;

        TimerSetupController(SleepTimerDialog owner, Dialog dialog, PlayerViewModel playerViewModel) {
            this.dialog = dialog;
            this.playerViewModel = playerViewModel;
            View view = LayoutInflater.from(owner.requireContext()).inflate(R.layout.dialog_sleep_timer_setup, null);
            dialog.setContentView(view);
            // The callback is kept in the adapter's listener field; OnItemSelectedListener
            // declares no methods.
            durationAdapter = new DurationAdapter(new SleepTimerAdapterCallback(this));
            RecyclerView list = view.findViewById(R.id.sleepTimerDurations);
            list.setLayoutManager(new LinearLayoutManager(owner.requireContext()));
            list.setAdapter(durationAdapter);
            view.findViewById(R.id.sleepTimerStart).setOnClickListener(new StartSleepTimerClickListener(this));
            view.findViewById(R.id.sleepTimerClose).setOnClickListener(new SleepTimerCloseClickListener(this));
        }

        public Context getContext() {
            return dialog.getContext();
        }

        /**
         * One list entry whose id equals its position in the adapter list. Presets carry their
         * minutes; the custom entry has 0 and reads its value from the input attached when its row
         * is bound.
         */
        public static class DurationItem {
            public final int id;
            final int minutes;
            EditText input;

            DurationItem(int id, int minutes) {
                this.id = id;
                this.minutes = minutes;
            }

            /** Preset minutes, or the typed minutes of the custom entry (1 when blank). */
            public int getMinutes() {
                // Preset items never get an input, so they return their fixed minutes.
                if (input == null) {
                    return minutes;
                }
                try {
                    // Trims, parses and clamps to at least 1: "25" gives 25, " 0 " gives 1, "-5"
                    // gives 1.
                    return Math.max(1, Integer.parseInt(input.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    // Blank, non-numeric or beyond-int text such as "abc" or "99999999999" all
                    // land here and yield 1.
                    return 1;
                }
            }
        }

        /**
         * selectedId holds the id of the checked item, and -1 means none is checked, as when the
         * list first opens.
         */
        public static class DurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public final List<DurationItem> items = new ArrayList<>();
            public int selectedId = -1;
            public final OnItemSelectedListener listener;

            DurationAdapter(OnItemSelectedListener listener) {
                this.listener = listener;
                for (int i = 0; i < PRESET_MINUTES.length; i++) {
                    items.add(new DurationItem(i, PRESET_MINUTES[i]));
                }
                // The custom entry comes last with id PRESET_MINUTES.length and 0 as its
                // placeholder minutes.
                items.add(new DurationItem(PRESET_MINUTES.length, 0));
            }

            /**
             * Each row has its own radio button, so rebinding every row is what clears the old
             * check and sets the new one.
             */
            void select(int id) {
                selectedId = id;
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                // Only the last position (6 here) is type 1, matching the custom entry; every
                // preset position is type 0.
                return position == PRESET_MINUTES.length ? 1 : 0;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == 1) {
                    return new CustomDurationViewHolder(this, inflater.inflate(R.layout.item_sleep_timer_custom, parent, false));
                }
                return new DurationViewHolder(this, inflater.inflate(R.layout.item_sleep_timer_duration, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DurationItem item = items.get(position);
                if (holder instanceof CustomDurationViewHolder) {
                    CustomDurationViewHolder custom = (CustomDurationViewHolder) holder;
                    custom.item = item;
                    // Links the item to this holder's EditText so getMinutes reads the typed text.
                    // Because the custom item is the only type-1 row, the link follows whichever
                    // holder binds it.
                    item.input = custom.input;
                    custom.radio.setChecked(item.id == selectedId);
                } else {
                    DurationViewHolder preset = (DurationViewHolder) holder;
                    preset.item = item;
                    // Label built from a format string with the preset's minutes, e.g. 45.
                    preset.radio.setText(holder.itemView.getContext().getString(R.string.sleep_timer_minutes, item.minutes));
                    preset.radio.setChecked(item.id == selectedId);
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            public interface OnItemSelectedListener {
            }
        }

        /**
         * Preset row: clicks on the whole row and on its radio both go through listener classes
         * that receive this holder. select() uses the item from the latest bind.
         */
        public static class DurationViewHolder extends RecyclerView.ViewHolder {
            final DurationAdapter adapter;
            final RadioButton radio;
            DurationItem item;

            DurationViewHolder(DurationAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                radio = itemView.findViewById(R.id.sleepTimerOption);
                itemView.setOnClickListener(new SleepTimerPresetClickListener(this));
                radio.setOnClickListener(new SleepTimerCustomPresetClickListener(this));
            }

            public void select() {
                adapter.select(item.id);
            }
        }

        public static class CustomDurationViewHolder extends RecyclerView.ViewHolder {
            final DurationAdapter adapter;
            final RadioButton radio;
            final EditText input;
            DurationItem item;

            CustomDurationViewHolder(DurationAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                radio = itemView.findViewById(R.id.sleepTimerOption);
                input = itemView.findViewById(R.id.sleepTimerCustomMinutes);
                radio.setOnClickListener(new SleepTimerOptionClickListener(this));
                // Focusing the minutes field selects the custom entry, so typing a value picks it
                // without tapping its radio.
                input.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        select();
                    }
                });
            }

            public void select() {
                adapter.select(item.id);
            }
        }
    }
}
