package com.evderen.data.bridge;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Contact button behaviour: the first tap reveals the Telegram invite URL in a
 * TextView tagged {@link #LINK_TAG} that is a sibling of the button inside the same
 * parent; a further tap opens the URL.
 */
public final class ContactHelper {
    public static final String TELEGRAM_URL = "https://t.me/+ExampleInvite0";

    private static final String LINK_TAG = "evderen_tg_link";

    private ContactHelper() {}

    /**
     * Wire a contact button: if the sibling link TextView is hidden, a click reveals
     * the invite URL there; otherwise the click opens the URL via a VIEW intent.
     * No-op if the view is null.
     */
    public static void attach(final View btn) {
        if (btn == null) return;
        // This replaces any click listener already set on the button.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TextView tv = findLink(v);
                // With no tagged sibling, the first tap opens the URL directly.
                if (tv != null && tv.getVisibility() != View.VISIBLE) {
                    tv.setText(TELEGRAM_URL);
                    tv.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(TELEGRAM_URL));
                    // NEW_TASK is required because the view's context may not be an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(i);
                } catch (Throwable e) {
                    Log.w("ContactHelper", "No app to open link", e);
                    if (tv != null) {
                        tv.setText(TELEGRAM_URL);
                        tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /** Find the tagged link TextView — must live as a sibling of the clicked View
     *  inside the same parent. Returns null if not found or if the parent isn't
     *  a View we can search. */
    private static TextView findLink(View btn) {
        ViewParent p = btn.getParent();
        if (p instanceof View) {
            // This searches the parent and all its descendants and returns the first view whose
            // tag equals LINK_TAG.
            View tv = ((View) p).findViewWithTag(LINK_TAG);
            if (tv instanceof TextView) return (TextView) tv;
        }
        return null;
    }
}
