package com.zc.hubei_news.zza8;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w411dp-h891dp")
public class DbgTest extends AppTest {
    public static void dump(View v, String ind) {
        Rect r = new Rect(); boolean vis = v.getGlobalVisibleRect(r);
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " g=" + (vis ? r.toShortString() : "-") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void dbg() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home list", () -> Screens.texts(main).contains("热推"));
        Wait.clock(2000);
        dump(main.getWindow().getDecorView(), "");
    }
}
