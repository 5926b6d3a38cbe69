package com.zc.hubei_news.ui.share;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zc.hubei_news.testsupport.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;

/** The share dialog and the share platforms' apps, as the area's tests use them. */
public final class ShareTestSupport {
    private ShareTestSupport() {
    }

    /** The phone has the platform's client app (a share to it is then sent through its SDK). */
    public static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView item = Screens.findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog " + Screens.texts(dialog.getWindow().getDecorView()), item);
        View v = item;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Screens.tap(v);
    }

    /** A member's points as the server holds them (the user area's "score"). */
    public static int points(int memberId) {
        for (JsonElement u : JsonParser.parseString(LocalServer.state("user")).getAsJsonObject().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == memberId) {
                return u.getAsJsonObject().get("score").getAsInt();
            }
        }
        throw new AssertionError("no member " + memberId);
    }
}
