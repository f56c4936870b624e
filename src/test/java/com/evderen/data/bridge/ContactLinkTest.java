package com.evderen.data.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evderen.android.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The contact screen's Telegram button, wired as TvContactFragment wires it on the screen's own
 * layout: the first click shows the invite link, the second opens it with ACTION_VIEW.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactLinkTest {

    @Test
    public void firstClickShowsTheLinkSecondOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.fragment_tv_contact);
        View telegram = activity.findViewById(R.id.buttonTelegram);
        ContactHelper.attach(telegram);
        TextView link = activity.getWindow().getDecorView().findViewWithTag("evderen_tg_link");

        telegram.performClick();
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(ContactHelper.TELEGRAM_URL, link.getText().toString());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        telegram.performClick();
        Intent opened = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ContactHelper.TELEGRAM_URL, opened.getData().toString());
    }
}
