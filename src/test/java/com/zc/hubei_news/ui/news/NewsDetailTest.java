package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsDetailTest extends AppTest {
    public static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void articleFromHomeListShowsItsBody() {
        Content c = new Content();
        c.setId(101); c.setContentId(101); c.setContentType(5);
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        NewsDetailTemplateActivity detail = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("article page", () -> detail.findViewById(R.id.webView_text) != null);
        View web = detail.findViewById(R.id.webView_text);
        System.out.println("URL " + Web.lastUrl(web));
        Web.finishLoad(web);
        System.out.println("URL " + Web.lastUrl(web));
        NewsDetailTemplateActivity.JSBridgeInterface bridge = Web.bridge(web, "java");
        System.out.println("BODY " + bridge.getBody());
        Wait.until("others", () -> bridge.getTextContentOthers().contains("relatedContents"));
        System.out.println("OTHERS " + bridge.getTextContentOthers());
        System.out.println("SCREEN " + Screens.texts(detail));
        bridge.showNewsContext();
        Wait.clock(1000);
        try { Wait.until("timeline", () -> Screens.texts(detail).contains("招聘会闭幕 达成意向三千人")); } catch (AssertionError e) { dump(detail.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN2 " + Screens.texts(detail));
        Screens.clickText(detail, "事件脉络");
        Wait.until("context", () -> Screens.texts(detail).contains("事件经过"));
        System.out.println("SCREEN3 " + Screens.texts(detail));
        Screens.clickText(detail, "相关实体");
        try { Wait.until("entities", () -> Screens.texts(detail).contains("求职者")); } catch (AssertionError e) { dump(detail.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN4 " + Screens.texts(detail));
    }
}
