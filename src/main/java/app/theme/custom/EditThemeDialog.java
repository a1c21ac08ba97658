/*
 * A dialog fragment that edits the colour list of a single theme id taken from its arguments. It
 * builds a ThemeColorAdapter over that theme's colours and wires handle-only drag reordering
 * through an ItemTouchHelper. Tapping a colour opens a ColorPickerDialog whose id is the row's
 * position. The picked colour comes back later as an IntPair on the EventBus, which is why the
 * fragment registers in onViewReady and unregisters in onDestroy. Save and reset each post a
 * ThemeEvent for this id and dismiss.
 */
package app.theme.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IntPair;
import app.events.ThemeEvent;
import app.theme.color.ThemeColorAdapter;
import app.theme.util.IntListCodec;
import app.theme.util.PreferenceHelper;
import app.theme.util.PreferenceKeys;
import app.ui.base.BaseDialogFragment;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Theme;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the colours of one theme: tap a colour to change it in the colour picker, drag it by its
 * handle, delete it, add one; save stores the list under "theme" + id, reset removes it so the
 * default palette returns.
 */
public final class EditThemeDialog extends BaseDialogFragment implements ThemeAdapterListener {
    public static final String TAG = "EditThemeDialog";
    public static final String ARG_THEME_ID = "arg_theme_id";
    /**
     * A sweep gradient needs at least two colours.
     */
    public static final int MIN_SIZE_COLOR = 2;
    /**
     * A static instance of the nested class, so callers can write
     * EditThemeDialog.Companion.newInstance(id).
     */
    public static final Companion Companion = new Companion();

    public int themeId;
    public ThemeColorAdapter colorAdapter;
    public ItemTouchHelper touchHelper;

    @Override
    public int getThemeResId() {
        return R.style.AllDialogTransparent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_edit_theme;
    }

    @Override
    public void onViewReady(View view, Bundle arguments, Bundle savedInstanceState) {
        // Arguments come from Companion.newInstance; if ARG_THEME_ID is absent, getInt yields 0
        // and theme 0 is edited.
        themeId = arguments.getInt(ARG_THEME_ID);
        Theme theme = Theme.Companion.getThemeColorFromId(requireContext(), themeId);
        colorAdapter = new ThemeColorAdapter(requireContext(), theme, this);
        RecyclerView list = view.findViewById(R.id.rvColors);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(colorAdapter);
        // Drag directions are up and down only, and the swipe flags are 0, so onSwiped is never
        // reached.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                // Returning true tells the helper that the item moved, so the drag continues from
                // the new position.
                colorAdapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            // Long press is off, so a drag starts only through onDragHandleTouched.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(list);
        view.findViewById(R.id.btnAddColor).setOnClickListener(v -> colorAdapter.addItem(Color.WHITE));
        view.findViewById(R.id.btnSaveTheme).setOnClickListener(v -> save());
        view.findViewById(R.id.btnResetTheme).setOnClickListener(v -> reset());
        // Registering the same subscriber twice makes EventBus throw, so the check covers
        // onViewReady running again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens only when the fragment is destroyed, so picked colours still
        // arrive while it exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The colour picker reports to the activity, which posts the picked colour for the position it
     * was opened with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColorPicked(IntPair pair) {
        // getFirst is the row position and is bounds-checked against the current colour count;
        // with three colours, a pair whose first is 3 is dropped.
        if (pair.getFirst() >= 0 && pair.getFirst() < colorAdapter.getItemCount()) {
            colorAdapter.changeItem(pair.getSecond(), pair.getFirst());
        }
    }

    @Override
    public void onColorClicked(@NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // The dialog id carries the row position so that the reply can be matched to this row, and
        // the row's current colour seeds the picker.
        ColorPickerDialog.newBuilder().setDialogId(position)
                .setColor(colorAdapter.getTheme().getTheme().get(position)).show(requireActivity());
    }

    @Override
    public void onDragHandleTouched(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The only place a drag starts, since long-press dragging is disabled.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onColorDeleted(@NonNull RecyclerView.ViewHolder viewHolder) {
    }

    public void save() {
        Context context = requireContext();
        // Stored under "theme" + id, for example "theme3". The parent refresh and the event that
        // follow read the theme back, so the write must come first.
        PreferenceHelper.commitPackageString(context, "theme" + themeId,
                IntListCodec.INSTANCE.join(colorAdapter.getTheme().getTheme()));
        refreshParent(context);
        EventBus.getDefault().post(new ThemeEvent(true, false, themeId));
        dismiss();
    }

    public void reset() {
        Context context = requireContext();
        PreferenceHelper.putString(context, PreferenceKeys.PACKAGE_NAME, "theme" + themeId, null);
        EventBus.getDefault().post(new ThemeEvent(true, true, themeId));
        dismiss();
    }

    /**
     * The theme list that opened this dialog shows the saved colours at once.
     */
    private void refreshParent(Context context) {
        // Only a CustomThemeDialog parent is refreshed; from any other host, only the posted
        // ThemeEvent carries the change.
        Fragment parent = getParentFragment();
        if (parent instanceof CustomThemeDialog) {
            CustomThemeDialog dialog = (CustomThemeDialog) parent;
            // The whole list is rebuilt, and the dialog's field and its adapter both receive the
            // same new list.
            dialog.themes = Theme.Companion.createThemeDefault(context);
            dialog.themeAdapter.updateThemes(dialog.themes);
        }
    }

    /**
     * newInstance puts the id in the arguments bundle, which the fragment manager restores after
     * recreation, where a constructor argument would be lost.
     */
    public static final class Companion {
        public EditThemeDialog newInstance(int themeId) {
            EditThemeDialog dialog = new EditThemeDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_THEME_ID, themeId);
            dialog.setArguments(args);
            return dialog;
        }

        public String getTAG() {
            return TAG;
        }

        public int getMinSizeColor() {
            return MIN_SIZE_COLOR;
        }
    }
}
