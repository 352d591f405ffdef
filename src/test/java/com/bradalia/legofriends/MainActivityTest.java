/*
 * Drives MainActivity under Robolectric through sections, items, pages and back navigation. It
 * checks text, icons, bookmark toasts and night-mode colours against the app's bundled content.
 * The helpers idle the main looper before reading views, so that layout and posted work have run.
 * page picks the pager child whose loaded HTML holds a snippet, because the pager also keeps
 * neighbouring pages laid out.
 */
package com.bradalia.legofriends;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradalia.legofriends.adapter.SubTitleAdapter;
import com.bradalia.legofriends.javafile.Items;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        // ApplicationStatus keeps the last setting in a static field, which outlives one test.
        new ApplicationStatus(RuntimeEnvironment.getApplication()).setNightModeStatus(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
    }

    private View row(int position) {
        // ListView makes children only on layout. getChildAt counts on-screen children, so a
        // position matches only while all rows fit.
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(position);
    }

    private String text(View row) {
        return ((TextView) row.findViewById(R.id.txtRecipeTitle)).getText().toString();
    }

    private void click(int position) {
        // Goes through the listener set in onCreate; the idle afterwards lets the new adapter lay
        // out.
        list.performItemClick(row(position), position, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** The page of the pager whose HTML holds the given text. */
    private WebView page(String text) {
        ViewGroup pager = activity.findViewById(R.id.viewPager);
        shadowOf(getMainLooper()).idle();
        // Pager children need not be in page order, and each one is cast to WebView.
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView page = (WebView) pager.getChildAt(i);
            if (html(page).contains(text)) {
                return page;
            }
        }
        throw new AssertionError("no page holds " + text);
    }

    private static String html(WebView page) {
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void sectionsShowSubtitlesBesideIcons() {
        // The bundled content has two sections; click(1) below opens the second one, "Figures".
        assertEquals(2, list.getCount());
        assertEquals("Bricks", text(row(0)));
        assertEquals("Figures", text(row(1)));
        ImageView icon = row(1).findViewById(R.id.imgRecipeIcon);
        assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        // Binding a row again leaves no icon stream open.
        AssetManager assets = activity.getAssets();
        // mNumRefs counts references held on the AssetManager. Rebinding row 1 with its own view
        // as convertView must leave the count unchanged.
        int open = ReflectionHelpers.getField(assets, "mNumRefs");
        list.getAdapter().getView(1, row(1), list);
        assertEquals(open, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
    }

    @Test
    public void sectionShowsItsItemsAndBackLeadsOut() throws InterruptedException {
        click(1);
        assertEquals(2, list.getCount());
        assertEquals("Green tree", text(row(0)));
        String description = ((TextView) row(1).findViewById(R.id.txtrecipeDesc)).getText().toString();
        assertTrue(description.contains("A figure with a cap."));
        // The description shows as plain text with its HTML tags stripped.
        assertFalse(description.contains("<"));
        ImageView image = row(1).findViewById(R.id.imgRecipeIcon);
        // Picasso decodes on its own thread and delivers in batches on the main looper.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        // Three backs then step from pages to items, from items to sections, and from sections out
        // of the activity.
        click(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        activity.onBackPressed();
        assertEquals("Green tree", text(row(0)));
        activity.onBackPressed();
        assertEquals("Bricks", text(row(0)));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShowsItsItemInDayThenNightStyle() {
        click(0);
        click(1);
        // Section 0, item 1: its page HTML carries the image tag and the day background.
        String day = html(page("A <i>flat</i> plate."));
        assertTrue(day.contains("<img src=\"file:///android_asset/img/blue.png\"/>"));
        assertTrue(day.contains("background-color:#eeeeee"));

        // The toggle rebinds the pager, so the same page reloads with the night background and
        // keeps its image.
        shadowOf(activity).clickMenuItem(R.id.night_mode);
        String night = html(page("A <i>flat</i> plate."));
        assertTrue(night.contains("file:///android_asset/img/blue.png"));
        assertTrue(night.contains("background-color:#272727"));
    }

    @Test
    public void tappingPageSavesBookmarkThatBookmarksListAndRemove() {
        click(0);
        click(0);
        // The page click reaches onTextClick, and since nothing is saved yet the first tap saves.
        page("two by four").performClick();
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.bookmarks);
        assertEquals(1, list.getCount());
        assertEquals("Red brick", text(row(0)));
        click(0);
        // The same pair now exists, so this tap removes it. The last check reads storage through a
        // new DataBaseHendler.
        page("two by four").performClick();
        assertEquals(activity.getString(R.string.removed), ShadowToast.getTextOfLatestToast());
        assertTrue(new DataBaseHendler(activity).getBookMarkList().isEmpty());
    }

    @Test
    public void nightModeRecoloursRowsAndSurvivesRestart() {
        shadowOf(activity).clickMenuItem(R.id.night_mode);
        assertEquals(Color.WHITE, ((TextView) row(0).findViewById(R.id.txtRecipeTitle)).getCurrentTextColor());
        // The setting is written to the "start" preferences. The activity rebuilt below without a
        // reset shows that it carries over as white text on a black row.
        assertTrue(activity.getSharedPreferences("start", Context.MODE_PRIVATE).getBoolean("night", false));

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
        View row = row(0);
        assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.txtRecipeTitle)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void rowWithMissingIconStillShowsSubtitle() {
        // A section with no id and an asset that doesn't exist must still bind its subtitle and
        // leave the icon empty rather than fail.
        Items section = new Items();
        section.setSubtitle("Lost");
        section.setImage("missing.png");
        View row = new SubTitleAdapter(activity, Collections.singletonList(section)).getView(0, null, list);
        assertEquals("Lost", text(row));
        assertNull(((ImageView) row.findViewById(R.id.imgRecipeIcon)).getDrawable());
    }
}
