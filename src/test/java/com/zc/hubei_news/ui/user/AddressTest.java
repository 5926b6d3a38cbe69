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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTest {

    /** Job 58: profile -> delivery addresses -> add one (picked area + detail); the list then holds it. */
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
        Wait.until("the area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.complete_addresspicker).performClick();
        tap(add, R.id.userAddressAdd);
        Wait.until("the saved address", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        UserAddressActivity again = Screens.start(UserAddressActivity.class);
        Wait.until("both addresses", () -> Screens.texts(again).contains("湖北省武汉市江岸区解放大道8号"));
        assertTrue(Screens.texts(again).contains("张三"));
    }
}
