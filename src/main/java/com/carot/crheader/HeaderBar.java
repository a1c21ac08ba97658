/*
 * A horizontal bar built in code with a left icon, a title and a right icon, centred vertically.
 * Icon clicks go to whichever HeaderListener is set when the click happens; with none set, they do
 * nothing.
 */
package com.carot.crheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.carot.edgelivebackground.R;

/**
 * Screen header: a left icon, a title and a right icon, whose clicks go to a HeaderListener.
 */
public class HeaderBar extends LinearLayout {
    public final ImageView leftIcon;
    public final TextView titleView;
    public final ImageView rightIcon;
    public HeaderListener listener;

    public HeaderBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(R.drawable.ic_header_back);
        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.header_text));
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(R.drawable.ic_header_refresh);
        addView(leftIcon);
        // Width 0 with weight 1 lets the title take all the space between the icons, which pushes
        // the right icon to the end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightIcon);
        // The listener field is read at click time rather than captured here, so setListener may
        // be called after construction or called again to swap listeners.
        leftIcon.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLeftIconClick(view);
            }
        });
        rightIcon.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRightIconClick(view);
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    /**
     * The View passed to the icon methods is the ImageView that was clicked.
     */
    public interface HeaderListener {
        void onLeftClick();

        void onLeftIconClick(@Nullable View view);

        void onRightClick();

        void onRightIconClick(@Nullable View view);
    }
}
