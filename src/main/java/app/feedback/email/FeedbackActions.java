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
        String link = "mailto:" + context.getString(R.string.email_address) + "?body=" +
                Uri.encode(context.getString(R.string.write_problems_suggestions));

        String appId = context.getString(R.string.application_id);
        String subjectText = "Feedback app: " + appId;

        // Always true here because subjectText starts with a non-empty literal.
        if (!TextUtils.isEmpty(subjectText)) {
            link = link + "&subject=" + Uri.encode(subjectText);
        }

        Intent email = new Intent("android.intent.action.SENDTO");
        email.setData(Uri.parse(link));
        // The chooser lets the user pick a mail app; if none handles SENDTO, startActivity may
        // throw ActivityNotFoundException, which is not caught here.
        context.startActivity(Intent.createChooser(email,
                context.getString(R.string.send_email)));
    }

    public final boolean openWebsite(@NotNull Context context) {
        try {
            String url = context.getString(R.string.web_address);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity((intent));

            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public final void openMarket(@NotNull Context context) {
        String appId = context.getString(R.string.application_id);
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent goToMarketApp = new Intent("android.intent.action.VIEW", uri);

        // NO_HISTORY | NEW_DOCUMENT | MULTIPLE_TASK
        goToMarketApp.addFlags(1208483840);
        try {
            context.startActivity(goToMarketApp);
        } catch (ActivityNotFoundException e) {
            context.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appId))
            );
        }

    }
}
