/*
 * Exercises the delivery-address screens against the local server: adding through the form and
 * area picker, deleting, emptying on refresh, moving the default mark, and picking a city without
 * districts. Each test starts from reset server state; tests needing other data patch the "user"
 * state before a screen loads it. The row helper reaches one control inside a given RecyclerView
 * row.
 */
package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import localserver.LocalServer;

public class AddressTest extends AppTest {

    @Before
    public void seed() {
        LocalServer.reset();
    }

    private static View row(UserAddressActivity list, int position, int id) {
        RecyclerView rv = list.findViewById(R.id.userAddressList);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be a row on screen or this call throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Profile -> delivery addresses -> add one (picked area + detail); the list then holds it. */
    @Test
    public void addedAddressIsListed() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.changeUserAddress);
        UserAddressActivity list = Screens.next(UserAddressActivity.class);
        Wait.until("my address", () -> Screens.texts(list).contains("湖北省武汉市江岸区沿江大道1号"));
        tap(list, R.id.userAddressAdd);
        AddUserAddressActivity add = Screens.next(AddUserAddressActivity.class);
        type(add, R.id.user_address_receivername, "张三");
        type(add, R.id.user_address_receiverphone, "13900000009");
        type(add, R.id.user_address_receiver_detailaddress, "解放大道8号");
        tap(add, R.id.useraddress_belongArea);
        // The area picker is a Dialog; the wait needs one to exist and to be showing, since
        // getLatestDialog is null before any dialog is created.
        Wait.until("the area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Completing without moving any wheel accepts the picker's initial selection, which the
        // later check expects to be 湖北省武汉市江岸区.
        Screens.tap(picker.findViewById(R.id.complete_addresspicker));
        tap(add, R.id.userAddressAdd);
        Wait.until("the saved address", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // A fresh list screen is started so the check reads what the server now returns, not the
        // rows the first list screen still holds.
        UserAddressActivity again = Screens.start(UserAddressActivity.class);
        Wait.until("both addresses", () -> Screens.texts(again).contains("湖北省武汉市江岸区解放大道8号"));
        assertTrue(Screens.texts(again).contains("张三"));
    }

    @Test
    public void deletedAddressLeavesTheList() {
        TestUser.login();
        UserAddressActivity list = Screens.start(UserAddressActivity.class);
        Wait.until("my address", () -> Screens.texts(list).contains("湖北省武汉市江岸区沿江大道1号"));
        Screens.tap(row(list, 0, R.id.useraddress_delete));
        Wait.until("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Screens.texts(list).contains("湖北省武汉市江岸区沿江大道1号"));
        // The server state is checked as well, so the address must be gone from both the screen
        // and the stored "user" data.
        assertTrue(!LocalServer.state("user").contains("沿江大道1号"));
    }

    /** A refresh that finds no addresses left empties the list. */
    @Test
    public void refreshWithNoAddressesLeftEmptiesTheList() {
        TestUser.login();
        UserAddressActivity list = Screens.start(UserAddressActivity.class);
        Wait.until("my address", () -> Screens.texts(list).contains("湖北省武汉市江岸区沿江大道1号"));
        // The server's addresses are emptied after the list has loaded; calling onRefresh directly
        // reloads it, and the empty reply must both toast and clear the row shown before.
        LocalServer.patch("user", "{\"addresses\":[]}");
        list.onRefresh();
        Wait.until("the empty reply", () -> "暂无收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Screens.texts(list).contains("湖北省武汉市江岸区沿江大道1号"));
    }

    @Test
    public void defaultMarkMovesToTheChosenAddress() {
        // Two addresses with address 一号 as default; the ids, addresses and flags here are what the
        // later substring checks match on.
        LocalServer.patch("user", "{\"addresses\":[{\"id\":1,\"memberId\":1,\"nice\":\"甲\",\"phone\":\"13800000001\","
                + "\"province\":\"湖北省\",\"city\":\"武汉市\",\"county\":\"江岸区\",\"address\":\"一号\",\"isDefaultAddress\":1},"
                + "{\"id\":2,\"memberId\":1,\"nice\":\"乙\",\"phone\":\"13800000001\",\"province\":\"湖北省\",\"city\":\"武汉市\","
                + "\"county\":\"武昌区\",\"address\":\"二号\",\"isDefaultAddress\":0}]}");
        TestUser.login();
        UserAddressActivity list = Screens.start(UserAddressActivity.class);
        Wait.until("both addresses", () -> Screens.texts(list).contains("湖北省武汉市武昌区二号"));
        // Adapter position 1 is the second address, 二号, which is not yet the default.
        Screens.tap(row(list, 1, R.id.chooseDefauleAddress));
        // The server must flip both flags. The chosen address gets 1 and the former default 0.
        // Both are matched as substrings of the serialized state, so they depend on address coming
        // right before isDefaultAddress.
        Wait.until("the new default", () -> LocalServer.state("user").contains("\"address\":\"二号\",\"isDefaultAddress\":1"));
        assertTrue(LocalServer.state("user").contains("\"address\":\"一号\",\"isDefaultAddress\":0"));
    }

    /** A city without districts can be picked: the district row is left empty. */
    @Test
    public void cityWithoutDistrictsCanBePicked() {
        // One province holding a city with a single district and a city whose children list is
        // empty.
        LocalServer.patch("user", "{\"areas\":[{\"name\":\"湖北省\",\"children\":[{\"name\":\"武汉市\",\"children\":"
                + "[{\"name\":\"江岸区\",\"code\":\"420102\"}]},{\"name\":\"神农架林区\",\"children\":[]}]}]}");
        TestUser.login();
        AddUserAddressActivity add = Screens.start(AddUserAddressActivity.class);
        tap(add, R.id.useraddress_belongArea);
        Wait.until("the area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((widget.WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        Screens.tap(picker.findViewById(R.id.complete_addresspicker));
        // With no district picked, the shown area is just province plus city.
        assertTrue(Screens.texts(add).contains("湖北省神农架林区"));
    }
}
