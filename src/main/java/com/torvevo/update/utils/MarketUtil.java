package com.torvevo.update.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * 应用市场跳转工具类
 */
public class MarketUtil {

    private static final String MARKET_URL = "market://details?id=";
    private static final String MARKET_URL_APP = "appmarket://details?id=";
    private static final String MARKET_URL_OPPO = "oppomarket://details?packageName=";

    /**
     * 跳转到应用市场，marketPkg 参数未使用
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // 使用智能跳转方案
        jumpToBrandMarket(context, appPkg);
    }

    /**
     * 智能跳转到不同品牌的应用市场
     */
    public static void jumpToBrandMarket(Context context, String packageName) {
        // Null or empty input returns without starting anything and gives the caller no signal.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return;
        }

        // 1. 先尝试OnePlus/OPPO的特殊处理
        if (isOnePlusDevice() && tryOnePlusSpecificJump(context, packageName)) {
            return;
        }

        // 2. 尝试品牌特定跳转
        if (tryBrandSpecificJump(context, packageName)) {
            return;
        }

        // 3. 尝试通用跳转
        if (tryUniversalJump(context, packageName)) {
            return;
        }

        // 4. 最后使用网页跳转
        jumpToWebMarket(context, packageName);
    }

    /**
     * 判断是否为OnePlus/OPPO设备
     */
    private static boolean isOnePlusDevice() {
        String brand = Build.BRAND.toLowerCase();

        // This is a substring match, so any brand string containing oneplus or oppo takes this
        // path; if it fails, control still falls through to the later steps.
        return brand.contains("oneplus") || brand.contains("oppo");
    }

    /**
     * OnePlus设备专用跳转
     */
    private static boolean tryOnePlusSpecificJump(Context context, String packageName) {
        // OnePlus应用市场
        if (tryJumpWithPackage(context, packageName, MARKET_URL, "com.oneplus.market")) {
            return true;
        }

        // OPPO应用市场
        if (tryJumpWithPackage(context, packageName, MARKET_URL, "com.oppo.market")) {
            return true;
        }

        // 尝试使用OPPO特定格式
        try {
            Uri uri = Uri.parse(MARKET_URL_OPPO + packageName);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets these intents start from a non-Activity context, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 尝试品牌特定跳转
     */
    private static boolean tryBrandSpecificJump(Context context, String packageName) {
        String brand = Build.BRAND.toLowerCase();

        // 三星
        if (brand.contains("samsung")) {
            // Samsung and Huawei/Honor are matched by substring and return their own result, so
            // they never reach the generic pinned attempt below.
            return trySamsungJump(context, packageName);
        }

        // 华为/荣耀
        if (brand.contains("huawei") || brand.contains("honor")) {
            return tryHuaweiJump(context, packageName, brand);
        }

        // Other brands use the exact-match table. For example, brand "redmi" pins
        // com.xiaomi.market, while an unlisted brand gets the Tencent downloader package, and the
        // intent stays unpinned if that package is absent.
        return tryJumpWithPackage(context, packageName, MARKET_URL, getMarketPackageByBrand(brand));
    }

    /**
     * 华为特定跳转
     */
    private static boolean tryHuaweiJump(Context context, String packageName, String brand) {
        try {
            Uri uri = Uri.parse(MARKET_URL_APP + packageName);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            try {
                String marketPackage = brand.contains("honor") ? "com.hihonor.appmarket" : "com.huawei.appmarket";

                return tryJumpWithPackage(context, packageName, MARKET_URL, marketPackage);
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * 三星特定跳转
     */
    private static boolean trySamsungJump(Context context, String packageName) {
        try {
            String url = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName;
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 通用市场跳转
     */
    private static boolean tryUniversalJump(Context context, String packageName) {
        // Only ActivityNotFoundException is caught here; any other exception from startActivity
        // propagates out of jumpToBrandMarket.
        try {
            Uri uri = Uri.parse(MARKET_URL + packageName);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 网页版应用市场跳转
     */
    private static void jumpToWebMarket(Context context, String packageName) {
        try {
            Intent intent = getWebMarketIntent(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            // The chooser is the last resort, and a failure to start it propagates to the caller.
            Intent chooser = Intent.createChooser(getWebMarketIntent(packageName), "打开链接");
            context.startActivity(chooser);
        }
    }

    /**
     * 获取网页版市场Intent
     */
    private static Intent getWebMarketIntent(String packageName) {
        String url = "https://a.app.qq.com/o/simple.jsp?pkgname=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 根据品牌获取对应的商店包名
     */
    private static String getMarketPackageByBrand(String brand) {
        // A null brand maps to the same default as an unknown brand.
        if (brand == null) {
            return "com.tencent.android.qqdownloader";
        }

        // This compares the whole lowercased brand exactly, unlike the substring checks in the
        // callers.
        switch (brand) {
            case "xiaomi":
            case "redmi":
                return "com.xiaomi.market";
            case "huawei":
                return "com.huawei.appmarket";
            case "honor":
                return "com.hihonor.appmarket";
            case "oppo":
                return "com.oppo.market";
            case "vivo":
            case "iqoo":
                return "com.bbk.appstore";
            case "meizu":
                return "com.meizu.mstore";
            case "oneplus":
                return "com.oneplus.market";
            case "samsung":
                return "com.sec.android.app.samsungapps";
            default:
                return "com.tencent.android.qqdownloader";
        }
    }

    /**
     * 尝试使用指定包名跳转到市场
     */
    private static boolean tryJumpWithPackage(Context context, String packageName, String urlPrefix, String marketPackage) {
        try {
            Uri uri = Uri.parse(urlPrefix + packageName);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (isPackageInstalled(context, marketPackage)) {
                intent.setPackage(marketPackage);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查应用市场是否安装
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package cannot be found, which is reported as not
            // installed; any other exception is reported the same way.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
