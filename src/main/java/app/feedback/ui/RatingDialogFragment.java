/*
 * Shows a rating dialog with bad, normal and good icons. Tapping an icon stores the rating,
 * rewrites the title and content texts, reveals the action button with a matching icon, and
 * activates only the tapped icon. The action button then uses FeedbackActions to open the store
 * listing for rating 3 or to start a feedback email otherwise. Views are looked up through a
 * per-fragment id cache, which is emptied when the view is destroyed.
 */
package app.feedback.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.feedback.R;
import app.feedback.email.FeedbackActions;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RatingDialogFragment extends DialogFragment {

    /**
     * Maps view ids to the views found for them; findCachedView creates it lazily and
     * onDestroyView empties it.
     */
    public HashMap viewCache;
    /**
     * Holds 1 to 3 once an icon is tapped and stays 0 until then.
     */
    public int rating;

    public final int getRating() {
        return this.rating;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the dialog layout without attaching it, because the fragment attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_dialog_rate, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog currentDialog = this.getDialog();
        if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
                // A transparent background lets the layout's own background and corners show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        this.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        this.findCachedView(R.id.tvAction)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only rating 3 leads to the store; ratings 1 and 2, and the unset 0, all open the
                // email composer.
                if (RatingDialogFragment.this.getRating() != 3) {
                    FeedbackActions actions = FeedbackActions.INSTANCE;
                    Context context = RatingDialogFragment.this.getContext();
                    actions.sendEmail(context);
                } else {
                    FeedbackActions actions = FeedbackActions.INSTANCE;
                    Context context = RatingDialogFragment.this.getContext();
                    actions.openMarket(context);
                }

            }
        });
        // Each icon passes its fixed rating, 1, 2 or 3, both to the content update and to the
        // highlight.
        this.findCachedView(R.id.icBad)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyContent(RatingDialogFragment.this, 1);
                applyIconState(RatingDialogFragment.this, 1);
            }
        });
        this.findCachedView(R.id.icNormal)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyContent(RatingDialogFragment.this, 2);
                applyIconState(RatingDialogFragment.this, 2);
            }
        });
        this.findCachedView(R.id.icGood)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyContent(RatingDialogFragment.this, 3);
                applyIconState(RatingDialogFragment.this, 3);
            }
        });
    }

    /**
     * Activates only the icon that matches the rating, so a value outside 1 to 3 leaves all three
     * inactive.
     */
    private final void highlightIcons(int rating) {
        View icon = this.findCachedView(R.id.icBad);
        icon.setActivated(rating == 1);
        icon = this.findCachedView(R.id.icNormal);
        icon.setActivated(rating == 2);
        icon = this.findCachedView(R.id.icGood);
        icon.setActivated(rating == 3);
    }

    private final void updateContent(int rating) {
        // Storing the rating here is what the action button's click handler later branches on.
        this.rating = rating;
        int actionIcon;
        TextView textView;
        // Any value other than 2 or 3, including 1, falls into the default branch and shows the
        // bad-rating texts.
        switch(rating) {
            default:
                ((TextView)this.findCachedView(R.id.textView)).setText(R.string.bad);
                ((TextView)this.findCachedView(R.id.tvTitle)).setText(R.string.need_help);
                textView = (TextView)this.findCachedView(R.id.tvContent);
                // Both views may start hidden in the layout until a rating is picked.
                textView.setVisibility(View.VISIBLE);
                textView = (TextView)this.findCachedView(R.id.tvAction);
                textView.setVisibility(View.VISIBLE);
                ((TextView)this.findCachedView(R.id.tvContent)).setText(R.string.dont_worry);
                ((TextView)this.findCachedView(R.id.tvAction)).setText(R.string.ask_for_help);
                // In every branch textView ends up as the action button, so the icon below is
                // drawn on it.
                textView = (TextView)this.findCachedView(R.id.tvAction);
                actionIcon = R.drawable.ic_help_outline_white_24dp;
                break;
            case 2:
                ((TextView)this.findCachedView(R.id.textView)).setText(R.string.good);
                ((TextView)this.findCachedView(R.id.tvTitle)).setText(R.string.give_suggestion);
                textView = (TextView)this.findCachedView(R.id.tvContent);
                textView.setVisibility(View.VISIBLE);
                textView = (TextView)this.findCachedView(R.id.tvAction);
                textView.setVisibility(View.VISIBLE);
                ((TextView)this.findCachedView(R.id.tvContent)).setText(R.string.or_may_be);
                ((TextView)this.findCachedView(R.id.tvAction)).setText(R.string.send);
                textView = (TextView)this.findCachedView(R.id.tvAction);
                actionIcon = R.drawable.ic_mode_comment_white_24dp;
                break;
            case 3:
                ((TextView)this.findCachedView(R.id.textView)).setText(R.string.excellent);
                ((TextView)this.findCachedView(R.id.tvTitle)).setText(R.string.thank_you);
                textView = (TextView)this.findCachedView(R.id.tvContent);
                textView.setVisibility(View.VISIBLE);
                textView = (TextView)this.findCachedView(R.id.tvAction);
                textView.setVisibility(View.VISIBLE);
                ((TextView)this.findCachedView(R.id.tvContent)).setText(R.string.please_give);
                ((TextView)this.findCachedView(R.id.tvAction)).setText(R.string.give_5_star);
                textView = (TextView)this.findCachedView(R.id.tvAction);
                actionIcon = R.drawable.ic_star_white_24dp;
                break;
        }

        // Puts the chosen icon to the left of the action text, sized to its intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(actionIcon, 0, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so clearing the cache forces fresh
        // lookups when the view is recreated.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks up a view by id in the fragment's view, caching the result.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A cached null also triggers a fresh search, because get returns null both for a missing
        // entry and for a stored null.
        if (view == null) {
            View root = this.getView();
            // Before onCreateView, or after the view is destroyed, there is no hierarchy, so null
            // is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * These static forwarders let the anonymous listeners reach the private helpers.
     */
    public static final void applyIconState(RatingDialogFragment fragment, int rating) {
        fragment.highlightIcons(rating);
    }

    public static final void applyContent(RatingDialogFragment fragment, int rating) {
        fragment.updateContent(rating);
    }

    /**
     * A mutable tag shared by all instances, read and replaced through Companion.
     */
    @NotNull
    public static String TAG = "RatingDialogFragment";
    public static final RatingDialogFragment.Companion COMPANION
            = new RatingDialogFragment.Companion();

    /**
     * Getter and setter for the static TAG field.
     */
    public static final class Companion {

        @NotNull
        public final String getTAG() {
            return RatingDialogFragment.TAG;
        }

        public final void setTAG(@NotNull String tag) {
            RatingDialogFragment.TAG = tag;
        }

        public Companion() {
        }
    }
}
