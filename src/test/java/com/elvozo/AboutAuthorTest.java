/*
 * Checks both author screens with Robolectric. The one opened from the drawer shows the converted
 * name and description, fades its bar in as the list scrolls and back out when it returns. Both
 * screens finish on the up arrow.
 */
package com.elvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvozo.utils.TamilUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AboutAuthorTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void theAuthorRowOpensAScreenWhoseBarFadesInAsTheListScrollsAndWhoseUpArrowFinishesIt() throws Exception {
        TestSupport.forgetEarlierTests();
        KavidhaiActivity main = Robolectric.buildActivity(KavidhaiActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).getChildAt(2).performClick();
        // The drawer's row 2 leads to AboutAuthorActivity on this SDK, and the intent it started
        // is used to build that screen.
        AboutAuthorActivity author = Robolectric.buildActivity(AboutAuthorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The header fragment lays out the header, then the list, then the overlay.
        ViewGroup screen = (ViewGroup) author.getSupportFragmentManager().getFragments().get(0).getView();
        View header = screen.getChildAt(0);
        ListView list = (ListView) screen.getChildAt(1);
        // Waits until the list has laid out two rows, so scrolling it moves something.
        TestSupport.waitUntil(() -> list.getChildCount() == 2);

        assertEquals(TamilUtil.convertToTamil(0, author.getString(R.string.author_name)), text(author, R.id.title));
        assertEquals(TamilUtil.convertToTamil(0, author.getString(R.string.author_description)), text(author, R.id.txtDescription));
        Drawable bar = ReflectionHelpers.getField(author.findViewById(R.id.action_bar_container), "mBackground");
        // The activity sets the bar's alpha to 0 before any scroll.
        assertEquals(0, bar.getAlpha());
        list.scrollListBy(50);
        // The fragment's curve.
        double ratio = 50.0 / (header.getHeight() - author.getSupportActionBar().getHeight());
        // For example, if the header were 100 pixels taller than the bar, ratio is 0.5, cos is 0
        // and alpha is (int) 127.5 = 127; the tolerance of one allows for rounding on either side.
        int alpha = (int) ((1 - Math.cos(Math.PI * ratio)) / 2 * 255);
        assertTrue(Math.abs(alpha - bar.getAlpha()) <= 1);
        list.scrollListBy(-50);
        // Back at the top the ratio is 0 and cos is 1, so alpha returns to 0.
        assertEquals(0, bar.getAlpha());

        shadowOf(author).clickMenuItem(android.R.id.home);
        assertTrue(author.isFinishing());
    }

    @Test
    public void theScreenForOlderVersionsShowsTheAuthorAndItsUpArrowFinishesIt() {
        // The older screen is built straight away, since the drawer never picks it on this SDK.
        Activity author = Robolectric.buildActivity(AboutAuthorBelowVersionActivity.class).setup().get();
        assertEquals(TamilUtil.convertToTamil(0, author.getString(R.string.author_name)), text(author, R.id.title));
        assertEquals(TamilUtil.convertToTamil(0, author.getString(R.string.author_description)), text(author, R.id.txtDescription));
        shadowOf(author).clickMenuItem(android.R.id.home);
        assertTrue(author.isFinishing());
    }
}
