/*
 * Builds, detects and reads home-screen shortcuts for two kinds of channel, Column and
 * ShortcutColumn, and drives the popup that offers sharing or pinning a channel. A shortcut
 * carries its channel as JSON in intent extras under one of two keys; the launch-side helpers look
 * for those keys to rebuild the object. Pinning goes through ShortcutManagerCompat with a bitmap
 * icon, then shows a toast or a hint dialog depending on the pin result and a persisted flag. The
 * popup is held in one static field, so only one can be open, and the tab helpers restyle tab
 * titles and their arrow to match it.
 */
package com.zc.hubei_news.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.GsonTool;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.ShortcutColumn;
import com.zc.hubei_news.modules.dialog.ShortcutHintDialog;
import com.zc.hubei_news.modules.view.DistrictSlidingTabLayout;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.view.CustomPopupWindow;
import com.zc.hubei_news.view.ImageTextSlidingTabLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 分享和添加快捷方式的工具类
 */
public class ShortcutUtils {

    /**
     * Extra key whose value is a Column serialized by Gson; its presence marks a main-channel
     * shortcut launch.
     */
    public static final String KEY_COLUMN = "SHORTCUT_COLUMN";
    /**
     * Extra key whose value is a Gson-serialized ShortcutColumn; its presence marks a
     * district-channel shortcut launch.
     */
    public static final String KEY_SHORTCUT_COLUMN = "SHORTCUT_SHORTCUT_COLUMN";
    public static final boolean SHORTCUT_SUPPORT = true;
    /**
     * The single open create-hint popup, or null; showCreateHint sets it and dismissCreateHint
     * clears it, and changePopupWindowToGray acts on whatever it holds.
     */
    private static CustomPopupWindow popupWindow;

    /**
     * Fallback icon address that GetNetIconCallback hands to subclasses when the icon request
     * fails.
     */
    private static final String DEFAULT_LOGO_URL = "https://static.newsclient.example/0/ic_launcher/ic_launcher.png";


    /**
     * 是否是从快捷方式进入的APP
     */
    public static boolean isLauncherFromShortcut(Intent intent) {
        // Intents with no extras return false; either key alone is enough, so this is true for
        // both shortcut kinds.
        Bundle b = intent.getExtras();
        return b != null && (b.containsKey(KEY_COLUMN) || b.containsKey(KEY_SHORTCUT_COLUMN));
    }

    /**
     * 是否是主频道快捷方式
     */
    public static boolean isLauncherHome(Bundle b) {
        return b != null && b.containsKey(KEY_COLUMN);
    }

    /**
     * 是否是区频道快捷方式
     */
    public static boolean isLauncherDistrict(Bundle b) {
        return b != null && b.containsKey(KEY_SHORTCUT_COLUMN);
    }

    /**
     * 获取主频道快捷方式的column
     *
     * @return column, 为空表示不是从主频道快捷方式进入的App
     */
    public static Column getColumnFromShortcut(Bundle b) {
        // The Bundle must not be null because getString is called on it directly; a missing key
        // yields the empty default, which is mapped to null instead of being parsed.
        String json = b.getString(KEY_COLUMN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return GsonTool.fromJson(json, Column.class);
        }
    }

    /**
     * 获取区频道快捷方式的接口返回的对象
     *
     * @return column, 为空表示不是从区频道快捷方式进入的App
     */
    public static ShortcutColumn getShortcutColumnFromShortcut(Bundle b) {
        // Same contract as getColumnFromShortcut: b must be non-null, and an absent or empty value
        // returns null.
        String json = b.getString(KEY_SHORTCUT_COLUMN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return GsonTool.fromJson(json, ShortcutColumn.class);
        }
    }

    /**
     * 从列表中查找对应id的频道
     *
     * @param columns 列表
     * @param id      对应id
     * @return 位置
     */
    public static int indexColumn(List<Column> columns, int id) {
        // Returns the index of the first match or -1 when the list is null, empty or has no such
        // id; for ids [3, 7, 7] and id 7 the result is 1, because the loop breaks on the first
        // hit.
        int result = -1;
        if (columns != null && !columns.isEmpty()) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getId() == id) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 是否可以分享和添加快捷方式
     */
    public static boolean canShareAndShortcut(Column column) {
        // Only the content type 15 is excluded; every other type may be shared and pinned.
        return column.getContentType() != 15;
    }

    /**
     * 频道名是否可以分享
     *
     * @param title 频道名
     * @return 是否可以分享
     */
    public static boolean canShareAndShortcut(String title) {
        // Exactly one title is rejected; updateTabArrow and updateTabArrowColor use this to decide
        // which tab gets no arrow.
        return !"政情".equals(title);
    }

    /**
     * 新建快捷方式时需要添加Bundle，需要包含 主频道对象
     */
    private static Bundle parseExtras(Column column) {
        // The key written here is the one isLauncherHome and getColumnFromShortcut check on
        // launch, so changing it breaks reading back existing shortcuts.
        Bundle extras = new Bundle();
        extras.putString(ShortcutUtils.KEY_COLUMN, GsonTool.getGson().toJson(column));
        return extras;
    }

    /**
     * 新建快捷方式时需要添加Bundle，需要包含 区频道对象
     */
    public static Bundle parseExtras(ShortcutColumn column) {
        // Pairs with getShortcutColumnFromShortcut; the JSON under this key must stay readable as
        // ShortcutColumn.
        Bundle extras = new Bundle();
        extras.putString(ShortcutUtils.KEY_SHORTCUT_COLUMN, GsonTool.getGson().toJson(column));
        return extras;
    }

    /**
     * 创建快捷方式
     *
     * @param context   上下文
     * @param extras    Bundle
     * @param shortName 快捷方式id
     * @param title     标题
     * @param iconUrl   图片地址
     */
    @SuppressLint("RestrictedApi")
    private static void createShortcut(final Context context,
                                       final Bundle extras,
                                       final String shortName,
                                       final String title,
                                       final String iconUrl) {
        // The icon is loaded asynchronously at 144 pixels; both success and failure hand a
        // Drawable to the overload below, so a shortcut is requested even when the download fails,
        // using the launcher mipmap set as the error image.
        GlideApp.with(context)
                .load(iconUrl)
                .error(R.mipmap.ic_launcher)
                .apply(new RequestOptions()
                        .override(144))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Runs on Glide's callback, so the pin request happens after this method
                        // has already returned.
                        createShortcut(context, extras, shortName, title, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        createShortcut(context, extras, shortName, title, errorDrawable);
                    }

                    // Nothing is held from the loaded Drawable beyond the shortcut call, so there
                    // is nothing to release when the target is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 创建快捷方式
     *
     * @param context   上下文
     * @param extras    Bundle
     * @param shortName 快捷方式id
     * @param title     标题
     * @param resource  图片
     */
    @SuppressLint("RestrictedApi")
    private static void createShortcut(
            final Context context,
            final Bundle extras,
            final String shortName,
            final String title,
            Drawable resource) {
        // The Drawable is cast to BitmapDrawable to get the pixels for IconCompat, so callers must
        // pass a bitmap-backed image.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        // Launches go through SplashActivity carrying the channel extras, which
        // isLauncherFromShortcut later detects.
        Intent shortcutIntent = new Intent(context, SplashActivity.class);
        // A shortcut intent needs an action set or building the ShortcutInfo fails, so ACTION_VIEW
        // is applied here.
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.putExtras(extras);
        // CLEAR_TOP removes activities above an existing SplashActivity instead of stacking a new
        // one over them.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 创建快捷方式
        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, "HBRB_" + shortName)
                .setShortLabel(title)
                .setLongLabel(title)
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setIntent(shortcutIntent)
                .build();

        // The id is the prefix plus shortName, so a repeated request for the same channel reuses
        // one id. The callback PendingIntent needs FLAG_IMMUTABLE from Android 12 (S) onward,
        // which requires an explicit mutability flag; older versions get 0.
        boolean pin = ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo,
                PendingIntent.getBroadcast(context, 0,
                        ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo), Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? 0 : PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        // A refused request shows the hint dialog; an accepted one shows it too until the user has
        // confirmed it once, and after that only a toast naming the channel appears.
        if (!pin) {
            showHintDialog(context);
        } else {
            if (!ConfigKeep.getBoolean("add_to_desktop_is_known_hb", false)) {
                showHintDialog(context);
            } else {
                ToastUtils.showToast("已将“" + title + "”频道添加到桌面");
            }
        }
    }

    /**
     * Confirming stores the flag that createShortcut reads, so the hint stops appearing after
     * successful pins, then opens a bundled help page in a web view. The context must be an
     * Activity because of the cast.
     */
    private static void showHintDialog(Context context) {
        ShortcutHintDialog dialog = new ShortcutHintDialog(context);
        dialog.setOnConfirmClickListener((confirmDialog, which) -> {
            ConfigKeep.putBoolean("add_to_desktop_is_known_hb", true);
            OpenHandler.openWeb((Activity) context, "file:///android_asset/shortcut/shortcut_not_show.html");
            ClickTracker.trackDialog(confirmDialog, which);
        });
        dialog.create();
        dialog.show();
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // getRealSize gives the full display size including system bars, not only the app window,
        // so the popup height computed from it reaches the physical bottom edge.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 按箭头状态刷新指定TabLayout标题的颜色、字号和加粗
     */
    public static void updateTabArrowColor(ImageTextSlidingTabLayout tabLayout) {
        // Styles from each title's right compound drawable: a tab that has an arrow is drawn
        // selected and its arrow recoloured. If no tab has one, the tab whose title fails
        // canShareAndShortcut is drawn selected instead; when several do, the last one found wins
        // because firstTab is overwritten.
        int tabCount = tabLayout.getTabCount();
        boolean isArrowUp = false;
        int firstTab = -1;
        for (int i = 0; i < tabCount; i++) {
            TextView tvTitle = tabLayout.getTitleView(i);
            Drawable arrow = tvTitle.getCompoundDrawables()[2];
            if (arrow != null) {
                isArrowUp = true;
                arrow.setTint(tabLayout.getTextSelectColor());
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.getSelectTextsize());
                tvTitle.setTextColor(tabLayout.getTextSelectColor());
            } else {
                if (!canShareAndShortcut(tvTitle.getText().toString())) {
                    firstTab = i;
                }
                tvTitle.getPaint().setFakeBoldText(false);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.getTextsize());
                tvTitle.setTextColor(tabLayout.getTextUnselectColor());
            }
            // Reapplies the same arrow, or null, so the tint change takes effect on the view.
            tvTitle.setCompoundDrawables(null, null, arrow, null);
        }
        if (!isArrowUp && firstTab >= 0) {
            TextView tvTitle = tabLayout.getTitleView(firstTab);
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.getSelectTextsize());
            tvTitle.setTextColor(tabLayout.getTextSelectColor());
        }
    }

    /**
     * 修改指定TabLayout标题后的箭头和加粗:会全部重置
     */
    public static void updateTabArrow(Context context, ViewGroup tabLayout, int position, boolean arrowUp) {
        // Clears every tab's arrow and bold first, so only the tab at position ends up bold, and
        // it gets an arrow only when its title passes canShareAndShortcut.
        if (tabLayout instanceof ImageTextSlidingTabLayout) {
            ImageTextSlidingTabLayout slidingTabLayout = (ImageTextSlidingTabLayout) tabLayout;
            int tabCount = slidingTabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TextView tvTitle = slidingTabLayout.getTitleView(i);
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvTitle.getPaint().setFakeBoldText(false);
            }
            TextView tvTitle = slidingTabLayout.getTitleView(position);
            tvTitle.getPaint().setFakeBoldText(true);
            if (canShareAndShortcut(tvTitle.getText().toString())) {
                // arrowUp picks the upward icon resource; the level is set to the 10000 maximum
                // for up and 0 otherwise, so a level-based drawable shows its end state.
                @SuppressLint("UseCompatLoadingForDrawables") Drawable arrow = ResourcesCompat.getDrawable(context.getResources(), arrowUp ? R.drawable.icon_channel_arrow_up : R.drawable.icon_channel_arrow, null);
                if (arrow != null) {
                    arrow.setLevel(arrowUp ? 10_000 : 0);
                    arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
                    int selectColor = slidingTabLayout.getTextSelectColor();
                    // A select colour of 0 means none is set, so the drawable keeps its own
                    // colours instead of being tinted fully transparent.
                    if (selectColor != 0) {
                        arrow.setTint(selectColor);
                    }
                }
                tvTitle.setCompoundDrawables(null, null, arrow, null);
            }
        }
        // Same reset as the branch above for the district tab layout, except the level is not set.
        // The early return leaves the selected title bold with no arrow when it is the title that
        // cannot be shared.
        if (tabLayout instanceof DistrictSlidingTabLayout) {
            DistrictSlidingTabLayout slidingTabLayout = (DistrictSlidingTabLayout) tabLayout;
            int tabCount = slidingTabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TextView tvTitle = slidingTabLayout.getTitleView(i);
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvTitle.getPaint().setFakeBoldText(false);
            }
            TextView tvTitle = slidingTabLayout.getTitleView(position);
            tvTitle.getPaint().setFakeBoldText(true);
            if (!canShareAndShortcut(tvTitle.getText().toString())) {
                return;
            }
            @SuppressLint("UseCompatLoadingForDrawables") Drawable arrow = ResourcesCompat.getDrawable(context.getResources(), !arrowUp ? R.drawable.icon_channel_arrow : R.drawable.icon_channel_arrow_up, null);
            if (arrow != null) {
                arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
                int selectColor = slidingTabLayout.getTextSelectColor();
                if (selectColor != 0) {
                    arrow.setTint(selectColor);
                }
            }
            tvTitle.setCompoundDrawables(null, null, arrow, null);
        }
    }

    /**
     * Applies the grey or night treatment only to a popup that is currently held; with none open
     * it does nothing.
     */
    public static void changePopupWindowToGray(boolean isNight) {
        if (popupWindow != null) {
            popupWindow.changeToGray(isNight);
        }
    }

    /**
     * Captures the tab position at construction so the popup code can report open and close with
     * only a boolean; subclasses receive both values.
     */
    public static abstract class OnShareOrShortcutStatusChangedListener {
        /**
         * 当前展开的位置
         */
        private final int position;

        public OnShareOrShortcutStatusChangedListener(int position) {
            this.position = position;
        }

        /**
         * 当展开/关闭分享或快捷方式
         *
         * @param status 展开或关闭
         */
        void onShareOrShortcutStatusChanged(boolean status) {
            // Package-private entry used by this class; it forwards the stored position to the
            // public abstract method.
            onShareOrShortcutStatusChanged(position, status);
        }

        public abstract void onShareOrShortcutStatusChanged(int position, boolean status);
    }

    /**
     * Returns true only when it actually closed a showing popup and cleared the field; callers use
     * this to make a second tap close the popup instead of reopening it.
     */
    public static boolean dismissCreateHint() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }

    public static void showCreateHint(Context context,
                                      View targetView,
                                      final Column column,
                                      final OnShareOrShortcutStatusChangedListener listener) {
        // Toggle: if a popup was open, this call only closes it.
        if (dismissCreateHint()) {
            return;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // The popup fills from the bottom of the target view to the bottom of the screen; for a
        // 2400 px screen, a target top at 200 and a height of 120, it is 2080 px tall.
        int screenHeight = getScreenHeight(context) - location[1] - targetView.getMeasuredHeight();
        // The context is cast to Activity, so it must be one. Outside touches do not cancel the
        // popup; the full-size root view's click handles closing instead.
        popupWindow = new CustomPopupWindow.Builder((Activity) context)
                .setContentView(R.layout.shortcut_layout_create_hint)
                .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setheight(screenHeight)
                .setBackgroundAlpha(1.0f)
                .setOutsideCancelable(false)
                .build();
        // Each button reports the closed state to the listener and dismisses before acting, so the
        // share dialog or pin request starts with the popup already gone.
        popupWindow.setOnClickListener(R.id.btn_share_column, v -> {
            if (listener != null) {
                listener.onShareOrShortcutStatusChanged(false);
            }
            dismissCreateHint();
            ShortcutUtils.showShareDialog(context, column);
            ClickTracker.trackViewOnClick(v);
        });
        popupWindow.setOnClickListener(R.id.btn_add_shortcut, v -> {
            if (listener != null) {
                listener.onShareOrShortcutStatusChanged(false);
            }
            dismissCreateHint();
            ShortcutUtils.createShortcut(context, column);
            ClickTracker.trackViewOnClick(v);
        });
        popupWindow.setOnClickListener(R.id.rootView, v -> {
            if (listener != null) {
                listener.onShareOrShortcutStatusChanged(false);
            }
            dismissCreateHint();
            ClickTracker.trackViewOnClick(v);
        });
        // Also reports closed for dismissals that bypass the buttons, so the listener can hear
        // false more than once for one close.
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onShareOrShortcutStatusChanged(false);
            }
        });
        popupWindow.showAsDropDown(targetView, 0, 0);
        // Reported after showAsDropDown, so the listener learns of the open state only once the
        // popup is on screen.
        if (listener != null) {
            listener.onShareOrShortcutStatusChanged(true);
        }
    }

    public static void showShareDialog(Context context, Column column) {
        // A channel whose isLink is not 1 is shared straight away with an address built from its
        // id; otherwise its link is fetched first.
        if (column.getIsLink() != 1) {
            OpenHandler.openShareDialog(context,
                    parseShareable(column, null),
                    ShareItem.getSimpleShareList());
        } else {
            // Asynchronous: on a non-empty link the column is mutated with setLinkUrl before
            // sharing, so parseShareable returns that link; an empty link or a request error only
            // shows a toast.
            Api.getChannelLink(column.getId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String url = JsonParser.getChannelLink(result);
                    if (!TextUtils.isEmpty(url)) {
                        column.setLinkUrl(url);
                        OpenHandler.openShareDialog(context,
                                parseShareable(column, null),
                                ShareItem.getSimpleShareList());
                    } else {
                        ToastUtils.showToast("频道地址获取失败，无法分享");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("频道地址获取失败，无法分享");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    public static void createShortcut(Context context, Column column) {
        // Where pinning is unsupported only a toast is shown and no shortcut is built.
        boolean supported = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        if (supported) {
            Bundle extras = parseExtras(column);
            // The local shortcut logo is used directly as the icon, so no network load occurs; its
            // bounds are set before it is passed on.
            Drawable error = context.getResources().getDrawable(R.mipmap.ic_logo_shortcut);
            error.setBounds(0, 0, error.getIntrinsicWidth(), error.getIntrinsicHeight());
            // The column id becomes the id suffix, so channel 42 pins as the prefix followed by
            // 42.
            createShortcut(context,
                    extras,
                    String.valueOf(column.getId()),
                    column.getName(),
                    error);
        } else {
            ToastUtils.showToast("该手机不支持添加到桌面");
        }
    }

    /**
     * Same flow as the Column overload, including mutating the column's link before sharing it.
     */
    public static void showShareDialog(Context context, ShortcutColumn column) {
        if (column.getIsLink() != 1) {
            OpenHandler.openShareDialog(context,
                    parseShareable(column, null),
                    ShareItem.getSimpleShareList());
        } else {
            Api.getChannelLink(column.getId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String url = JsonParser.getChannelLink(result);
                    if (!TextUtils.isEmpty(url)) {
                        column.setLinkUrl(url);
                        OpenHandler.openShareDialog(context,
                                parseShareable(column, null),
                                ShareItem.getSimpleShareList());
                    } else {
                        ToastUtils.showToast("频道地址获取失败，无法分享");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("频道地址获取失败，无法分享");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * The extra QX_ segment keeps district ids apart from main-channel ids: district 42 gets the
     * prefix plus QX_42, main channel 42 the prefix plus 42, so neither replaces the other.
     */
    public static void createShortcut(Context context, ShortcutColumn column) {
        boolean supported = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        if (supported) {
            Bundle extras = parseExtras(column);
            Drawable error = context.getResources().getDrawable(R.mipmap.ic_logo_shortcut);
            error.setBounds(0, 0, error.getIntrinsicWidth(), error.getIntrinsicHeight());
            createShortcut(context,
                    extras,
                    "QX_" + column.getId(),
                    column.getName(),
                    error);
        } else {
            ToastUtils.showToast("该手机不支持添加到桌面");
        }
    }

    /**
     * Same layout and toggle as the Column overload, but the buttons here do not report closed
     * themselves; the listener hears about closing only through the dismiss listener.
     */
    public static void showCreateHint(Context context,
                                      View targetView,
                                      final ShortcutColumn column,
                                      final OnShareOrShortcutStatusChangedListener listener) {
        if (dismissCreateHint()) {
            return;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int screenHeight = getScreenHeight(context) - location[1] - targetView.getMeasuredHeight();
        popupWindow = new CustomPopupWindow.Builder((Activity) context)
                .setContentView(R.layout.shortcut_layout_create_hint)
                .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setheight(screenHeight)
                .setBackgroundAlpha(1.0f)
                .setOutsideCancelable(false)
                .build();
        popupWindow.setOnClickListener(R.id.btn_share_column, v -> {
            dismissCreateHint();
            ShortcutUtils.showShareDialog(context, column);
            ClickTracker.trackViewOnClick(v);
        });
        popupWindow.setOnClickListener(R.id.btn_add_shortcut, v -> {
            dismissCreateHint();
            ShortcutUtils.createShortcut(context, column);
            ClickTracker.trackViewOnClick(v);
        });
        popupWindow.setOnClickListener(R.id.rootView, v -> {
            dismissCreateHint();
            ClickTracker.trackViewOnClick(v);
        });
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onShareOrShortcutStatusChanged(false);
            }
        });
        popupWindow.showAsDropDown(targetView, 0, 0);
        if (listener != null) {
            listener.onShareOrShortcutStatusChanged(true);
        }
    }

    /**
     * Wraps a Column for the share dialog. Titles are built from the channel name, and the share
     * address is the id-based channel page unless isLink is 1, in which case it is the column's
     * current linkUrl; iconUrl is passed through as given, and callers here pass null.
     */
    public static Shareable parseShareable(Column column, String iconUrl) {
        return new Shareable() {
            @Override
            public String getShareTitle() {
                return column.getName() + "频道";
            }

            @Override
            public String getShareImg() {
                return iconUrl;
            }

            @Override
            public String getShareSubTitle() {
                return "新闻客户端" + column.getName() + "频道";
            }

            @Override
            public String getShareUrl() {
                // Read when the share dialog asks, not when this object is made, so a linkUrl set
                // after creation is still picked up.
                if (column.getIsLink() != 1) {
                    return "https://news.newsclient.example/mobile/channel_" + getId() + ".html";
                } else {
                    return column.getLinkUrl();
                }
            }

            @Override
            public int getId() {
                return column.getId();
            }

            @Override
            public String getEditor() {
                return "";
            }

            @Override
            public String getEditorId() {
                return "";
            }

            @Override
            public int getContentId() {
                // Editor fields are empty and the content id is 0 because the shared item is a
                // whole channel, not a single article.
                return 0;
            }

            @Override
            public int getContentType() {
                return column.getContentType();
            }
        };
    }

    /**
     * Same as the Column wrapper, except the subtitle comes from the ShortcutColumn itself and the
     * content type is always 0.
     */
    public static Shareable parseShareable(ShortcutColumn column, String iconUrl) {
        return new Shareable() {
            @Override
            public String getShareTitle() {
                return column.getName() + "频道";
            }

            @Override
            public String getShareImg() {
                return iconUrl;
            }

            @Override
            public String getShareSubTitle() {
                return column.getShareSubTitle();
            }

            @Override
            public String getShareUrl() {
                if (column.getIsLink() != 1) {
                    return "https://news.newsclient.example/mobile/channel_" + getId() + ".html";
                } else {
                    return column.getLinkUrl();
                }
            }

            @Override
            public int getId() {
                return column.getId();
            }

            @Override
            public String getEditor() {
                return "";
            }

            @Override
            public String getEditorId() {
                return "";
            }

            @Override
            public int getContentId() {
                return 0;
            }

            @Override
            public int getContentType() {
                return 0;
            }
        };
    }


    /**
     * Turns a network icon response into a URL for subclasses. A JSON parse error is routed to
     * onError, which supplies the default logo address, so subclasses get a URL in both cases
     * unless they override onError.
     */
    public static abstract class GetNetIconCallback implements Callback.CommonCallback<String> {
        @Override
        public final void onSuccess(String result) {
            try {
                JSONObject data = JsonParser.filterData(result);
                // optString yields an empty string, not null, when accessUrl is absent, so that
                // case also counts as success.
                onGetNetIconSuccessful(data.optString("accessUrl"));
            } catch (JSONException e) {
                onError(e, false);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onGetNetIconSuccessful(DEFAULT_LOGO_URL);
        }

        /**
         * Cancel and finish are final no-ops, so subclasses cannot react to them and a cancelled
         * request delivers no URL.
         */
        @Override
        public final void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public final void onFinished() {

        }

        /**
         * Takes either the parsed address, possibly empty, or the default logo address from
         * onError.
         */
        public abstract void onGetNetIconSuccessful(@Nullable String url);
    }
}
