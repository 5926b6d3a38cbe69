package com.zc.hubei_news.ui.subcribe_horn;
class MediaSubscribeTestDump {
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        String n = ""; try { n = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + n + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
