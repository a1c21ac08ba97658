/*
 * Launches external apps for feedback: an email composer prefilled with an address, body and
 * subject from string resources, a configured website, or the store listing for the app id. The
 * singleton keeps no state, and each method needs a Context that can start activities.
 */
package app.feedback.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.feedback.R;

import org.jetbrains.annotations.NotNull;

public final class FeedbackActions {

    public static final FeedbackActions INSTANCE = new FeedbackActions();

    private FeedbackActions() {
    }

    public final void sendEmail(@NotNull Context context) {
        // The body text is URI-encoded so spaces and punctuation survive inside the mailto query
        // string.
        String link = "mailto:" + context.getString(R.string.email_address) + "?body=" +
                Uri.encode(context.getString(R.string.write_problems_suggestions));

        String appId = context.getString(R.string.application_id);
        String subjectText = "Feedback app: " + appId;

        if (!TextUtils.isEmpty(subjectText)) {
            link = link + "&subject=" + Uri.encode(subjectText);
        }

        // ACTION_SENDTO with a mailto URI targets email apps, and the chooser lets the user pick
        // one.
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse(link));
        context.startActivity(Intent.createChooser(email,
                context.getString(R.string.send_email)));
    }

    public final boolean openWebsite(@NotNull Context context) {
        try {
            String url = context.getString(R.string.web_address);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);

            return true;
        } catch (ActivityNotFoundException e) {
            // Returns false, rather than throwing, when no installed app can handle the web URL.
            return false;
        }
    }

    public final void openMarket(@NotNull Context context) {
        String appId = context.getString(R.string.application_id);
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent goToMarketApp = new Intent(Intent.ACTION_VIEW, uri);

        // Opens the store in its own task and keeps it out of the back stack.
        goToMarketApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarketApp);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same listing is opened through the web
            // store URL.
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appId))
            );
        }

    }
}
