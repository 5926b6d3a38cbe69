package com.tj.tjjifeng;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.activity.UserAddressActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;

/**
 * Route provider for the points module: it opens the points, points history, shop, product and
 * address screens.
 */
@Route(path = RoutePath.TJ_INTEGRAL)
public class TJJiFengImpl implements TJJiFengProvider {

    @Override
    public void launchJiFengDetailActivity(Context context) {
        start(context, new Intent(context, UserIntegralDetailActivity.class));
    }

    @Override
    public void launchJiFengActivity(Context context) {
        start(context, new Intent(context, UserIntegralActivity2.class));
    }

    @Override
    public void launchJiFengShoppingMallActivity(Context context) {
        start(context, new Intent(context, IntegralMainActivity.class));
    }

    @Override
    public void launchJiFengShopDetailActivity(Context context, int goodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // ProductDetailActivity reads the product id under this key.
        intent.putExtra("commodityId", goodsId);
        start(context, intent);
    }

    @Override
    public void launchJiFengShopUserAddressActivity(Context context) {
        start(context, new Intent(context, UserAddressActivity.class));
    }

    /**
     * context may be the application context, which needs a new task to start a screen.
     */
    private void start(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
    }
}
