/*
 * Builds and shows a one-button information dialog. A Builder collects an optional title, message,
 * icon, button text, two cancel flags and two callbacks. create() hands the Builder itself to the
 * dialog, and onCreate shows or hides each view according to its values. Tapping the button runs
 * the positive callback and then dismisses the dialog, and every dismissal runs the dismiss
 * callback. Texts, icon and flags are read once in onCreate, while both callbacks are looked up on
 * the Builder only when they fire.
 */
package app.dialog.info;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageload.ResourceIds.ViewId;
import app.ui.base.TransparentDialog;

import com.carot.edgelivebackground.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InfoAlertDialog extends TransparentDialog implements View.OnClickListener {
    /**
     * Shared with the Builder that created this dialog, not copied, so setting a new positive or
     * dismiss listener on it later still takes effect.
     */
    public Builder builder;

    public InfoAlertDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.dialog_alert_info);
        configureWindow();
        // With the Builder defaults, back-press cancels the dialog but a touch outside does not.
        setCancelable(builder.isCancelable());
        setCanceledOnTouchOutside(builder.isCancelOnTouchOutside());
        // Only null hides the title; an empty string leaves an empty but visible title view.
        if (builder.getTitle() == null) {
            findViewById(ViewId.tvTitle).setVisibility(View.GONE);
        } else {
            findViewById(ViewId.tvTitle).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewId.tvTitle)).setText(builder.getTitle());
        }
        if (builder.getMessage() == null) {
            findViewById(ViewId.tvMessage).setVisibility(View.GONE);
        } else {
            findViewById(ViewId.tvMessage).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewId.tvMessage)).setText(builder.getMessage());
        }
        // An icon resource of 0 means no icon, and 0 is the Builder's default.
        if (builder.getIconRes() == 0) {
            findViewById(ViewId.statusIcon).setVisibility(View.GONE);
        } else {
            findViewById(ViewId.statusIcon).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(ViewId.statusIcon)).setImageResource(builder.getIconRes());
        }
        ((Button) findViewById(ViewId.btnPositive)).setText(builder.getPositiveText() == null ? this.getContext().getString(android.R.string.ok) : builder.getPositiveText());
        // The button label above falls back to the platform's OK string when no text was set;
        // clicks go to onClick below.
        findViewById(ViewId.btnPositive).setOnClickListener(this);
        // This runs for every dismissal: button tap, back-press cancel, touch outside, or a direct
        // dismiss call.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (builder.getDismissListener() != null) {
                    builder.getDismissListener().onDismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The positive callback runs only for the view whose id matches this check, and it runs
        // before the dismissal.
        if (v.getId() == R.id.btnPositive) {
            if (builder.getPositiveListener() != null) {
                builder.getPositiveListener().onClick(v);
            }
        }
        // Any click delivered here closes the dialog, whether or not a positive listener is set.
        this.dismiss();
    }

    /**
     * Fluent setup for InfoAlertDialog; each with-method stores one value and returns this, and
     * create() builds the dialog without showing it.
     */
    public static final class Builder {
        public final Context context;

        @Nullable
        public String title;

        @Nullable
        public String message;

        @Nullable
        public String positiveText;

        /**
         * Left at 0 unless set, which hides the icon.
         */
        public int iconRes;

        public boolean cancelable;

        public boolean cancelOnTouchOutside;

        @Nullable
        public PositiveListener positiveListener;

        @Nullable
        public DismissListener dismissListener;

        /**
         * Private helper used only by withTitle(int); no public String overload for the title
         * exists, though setTitle can also assign one.
         */
        @NotNull
        private Builder applyTitle(String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public final Builder withTitle(int resId) {
            // Resolved from the string resource at call time using the Builder's context.
            String title = context.getString(resId);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(resId)");
            return applyTitle(title);
        }

        @NotNull
        public final Builder withIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        @NotNull
        public final Builder withMessage(int resId) {
            String message = context.getString(resId);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(resId)");
            // Delegates to the String overload, so both paths store the message the same way.
            return withMessage(message);


        }

        @NotNull
        public final Builder withMessage(@NotNull String message) {
            // Throws if message is null; clear a message through setMessage(null) instead.
            Intrinsics.checkParameterIsNotNull(message, "message");
            this.message = message;
            return this;
        }

        @NotNull
        public final Builder withPositiveButton(int resId, @Nullable PositiveListener listener) {
            String positiveText = context.getString(resId);
            Intrinsics.checkExpressionValueIsNotNull(positiveText, "context.getString(resId)");
            // Delegates to the String overload, which stores both the label and the callback.
            return withPositiveButton(positiveText, listener);
        }

        @NotNull
        public final Builder withPositiveButton(@NotNull String text, @Nullable PositiveListener listener) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            this.positiveText = text;
            // A null listener is allowed: the button then only dismisses the dialog.
            this.positiveListener = listener;
            return this;
        }

        public Builder(@NotNull Context context) {
            super();
            Intrinsics.checkParameterIsNotNull(context, "context");
            this.context = context;
            // Cancelable defaults to true, while cancelOnTouchOutside keeps the boolean default of
            // false.
            this.cancelable = true;
        }

        @NotNull
        public final Builder withCancelable(boolean flag) {
            this.cancelable = flag;
            return this;
        }

        @NotNull
        public final Builder withCancelOnTouchOutside(boolean flag) {
            this.cancelOnTouchOutside = flag;
            return this;
        }

        @NotNull
        public final Builder withDismissListener(@NotNull DismissListener listener) {
            // Throws on null; assignDismissListener below accepts null to remove the listener.
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.dismissListener = listener;
            return this;
        }

        @NotNull
        public final InfoAlertDialog create() {
            // The caller must still call show(); onCreate runs only then.
            return new InfoAlertDialog(this.context, this);
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        public final void setMessage(@Nullable String message) {
            this.message = message;
        }

        @Nullable
        public final String getPositiveText() {
            return this.positiveText;
        }

        public final void setPositiveText(@Nullable String positiveText) {
            this.positiveText = positiveText;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public final boolean isCancelable() {
            return this.cancelable;
        }

        public final void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public final boolean isCancelOnTouchOutside() {
            return this.cancelOnTouchOutside;
        }

        public final void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
        }

        @Nullable
        public final PositiveListener getPositiveListener() {
            return this.positiveListener;
        }

        public final void setPositiveListener(@Nullable PositiveListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        @Nullable
        public final DismissListener getDismissListener() {
            return this.dismissListener;
        }

        /**
         * Unlike withDismissListener, this accepts null, after which dismissals call nothing.
         */
        public final void assignDismissListener(@Nullable DismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }
    }

    /**
     * Receives the clicked button view.
     */
    public interface PositiveListener {
        void onClick(@NotNull View v);
    }

    /**
     * Called once for each dismissal of the dialog, with no arguments.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
