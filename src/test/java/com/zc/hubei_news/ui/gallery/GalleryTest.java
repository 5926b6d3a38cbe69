/*
 * Robolectric tests of the gallery screens. The first test walks from the home 图集 tab into a
 * gallery and pages it with synthetic swipes built by swipeLeft. The second test starts the
 * related-galleries screen directly, passing the same extra the detail screen uses. It then checks
 * that a grid cell opens that gallery's detail and that back closes the screen.
 */
package com.zc.hubei_news.ui.gallery;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.GridView;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.gallery.activity.GalleryRelatedActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** A gallery from the gallery column, paged picture by picture; its related galleries. */
@Config(qualifiers = "w411dp-h891dp")
public class GalleryTest extends AppTest {

    /** A finger dragged across the pager from right to left. */
    static void swipeLeft(ViewPager pager) {
        // All events share the down time t, so the pager reads them as one gesture. The y
        // coordinate is fixed at mid-height, which keeps the drag purely horizontal.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves step x from 0.9 toward 0.1 of the width in 0.08 steps, 10 ms apart. With a
            // width of 1000, the moves land at 820, 740, and so on down to 100.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        // Lifting at 120 ms, after a drag across 80% of the width, is far enough and fast enough
        // for the pager to move one page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        // Advancing the clock lets the pager's settle animation finish before the next swipe or
        // check.
        Wait.clock(1000);
    }

    @Test
    public void galleryFromGalleryColumnPagesThroughItsPictures() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("图集"));
        Screens.clickText(main, "图集");
        Wait.until("the gallery list", () -> Screens.texts(main).contains("图集：城市夜景"));
        Screens.clickText(main, "图集：城市夜景");
        GalleryDetailActivity gallery = Screens.next(GalleryDetailActivity.class);
        Wait.until("the first picture", () -> Screens.texts(gallery).contains("江边夜色"));

        ViewPager pager = gallery.findViewById(R.id.gallery_detail_viewpager);
        swipeLeft(pager);
        // The text list is matched as one joined string, so the caption may be part of a longer
        // text element rather than an exact element.
        Wait.until("the second picture", () -> Screens.texts(gallery).toString().contains("老城灯火"));
        swipeLeft(pager);
        Wait.until("the last picture", () -> Screens.texts(gallery).toString().contains("大桥流光"));
    }

    /**
     * The related galleries the gallery's last page leads to (the page is left past its end; under
     * Robolectric the pager's edge effect never stays pulled, so the screen is started with the
     * gallery's related list as the detail screen starts it).
     */
    @Test
    public void relatedGalleryOpensThatGallery() {
        // The related gallery is built by hand, with id and contentId both 113 and the gallery
        // content type.
        Content related = new Content();
        related.setId(113);
        related.setContentId(113);
        related.setContentType(Content.Type.GALLERY.value());
        related.setTitle("图集：春日花海");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryRelatedActivity.class);
        // The list goes in as an ArrayList under "related_contents", the key the related screen
        // reads.
        intent.putExtra("related_contents", new ArrayList<>(Collections.singletonList(related)));
        GalleryRelatedActivity screen = Screens.start(GalleryRelatedActivity.class, intent);
        assertTrue(Screens.texts(screen).contains("图集：春日花海"));
        GridView grid = screen.findViewById(R.id.gallery_related_grid);
        // performItemClick on child 0 acts as a tap on the first grid cell, which here is the only
        // related gallery.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        GalleryDetailActivity gallery = Screens.next(GalleryDetailActivity.class);
        Wait.until("the related gallery", () -> Screens.texts(gallery).contains("花海入口"));
        // The detail was already started from the grid, and back finishes only the related screen.
        screen.findViewById(R.id.gallery_related_back).performClick();
        assertTrue("back closes the related galleries", screen.isFinishing());
    }
}
