/*
 * Tests the shop information screen: loading the shop, checking and saving edited fields,
 * uploading a licence photo, setting business hours, taking the shop offline and online, and
 * choosing its location by search or by tapping the map. Each test ends by reading what the test
 * server stored through shop(). openShopInfo logs in, goes through the My tab to the shop info
 * activity and returns it once the applicant field has text, which marks the load as done. The
 * album and location screens return their results through receiveResult, which the tests call
 * themselves.
 */
package com.velvelin;

import static com.velvelin.MainScreenJobsTest.root;
import static com.velvelin.MainScreenJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.velvelin.customview.ShopInfoImageItemLayout;
import com.velvelin.customview.ShopInfoInputItemLayout;
import com.velvelin.main.MainActivity;
import com.velvelin.my.ShopInfoActivity;
import com.velvelin.my.ShopLocationActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ShopInfoJobsTest extends AppTestBase {

    static ShopInfoActivity openShopInfo() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        click(main, R.id.item_shopManage_MyFragment);
        ShopInfoActivity info = next(ShopInfoActivity.class);
        // The applicant field is filled only from the server's reply, so non-empty text means the
        // whole shop has loaded.
        waitUntil(() -> !item(info, R.id.item_applicant_showInfoActivity).getContentText().isEmpty());
        return info;
    }

    static ShopInfoInputItemLayout item(Activity activity, int id) {
        return (ShopInfoInputItemLayout) activity.findViewById(id);
    }

    /**
     * The latest dialog must be the time picker the previous tap opened; the chosen time is set,
     * then accepted through confirmDialog.
     */
    static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        confirmDialog();
    }

    @Test
    public void editsPassTheChecksAndSaveStoresThem() throws Exception {
        ShopInfoActivity info = openShopInfo();
        // The seed shop is online, so its status action reads as going offline.
        assertNotNull(shown(root(info), "下线"));
        assertEquals("08:00", text(info, R.id.et_startTime_shopInfoActivity));

        ShopInfoImageItemLayout licence = (ShopInfoImageItemLayout) ((android.view.ViewGroup)
                info.findViewById(R.id.gl_shopCardImage_ShopInfoActivity)).getChildAt(0);
        // Without permissions, the first tap only asks for them, with request code 10003 and the
        // camera among them.
        licence.getIv().performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(10003, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permissions are granted, the same tap shows the dialog for choosing where the
        // photo comes from.
        licence.getIv().performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_selectPhotoWayActivity).performClick();
        // Choosing the album starts an activity for a result; its intent is used as the request
        // when the picked photo is sent back.
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("licence", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picked photo's path goes back under SELECTED_PHOTOS; the licence item gets an image
        // id only after the photo has been uploaded.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitUntil(() -> licence.getImgId() != null);

        click(info, R.id.et_endTime_shopInfoActivity);
        // An end time of midnight is refused with a toast and the end time stays at 20:00.
        pickTime(0, 0);
        assertEquals("结束时间不能为0点", toast());
        assertEquals("20:00", text(info, R.id.et_endTime_shopInfoActivity));
        // The 24-hour toggle sets the hours to 00:00 through 23:59.
        click(info, R.id.include_businessHours24_showInfoActivity);
        assertEquals("00:00", text(info, R.id.et_startTime_shopInfoActivity));
        assertEquals("23:59", text(info, R.id.et_endTime_shopInfoActivity));
        click(info, R.id.et_startTime_shopInfoActivity);
        // Picking a start time by hand turns the 24-hour toggle off.
        pickTime(9, 30);
        assertFalse(info.findViewById(R.id.include_businessHours24_showInfoActivity).isSelected());
        item(info, R.id.item_nightServiceStartTime_showInfoActivity).getContentEt().performClick();
        pickTime(23, 0);

        // Both email and bank are emptied; the save checks find the missing email first, then the
        // missing bank, and save only when both are filled.
        item(info, R.id.item_email_showInfoActivity).setContentText("");
        item(info, R.id.item_invoiceOpenBlank_showInfoActivity).setContentText("");
        click(info, R.id.tv_save_ShopInfoActivity);
        assertEquals("请填写邮箱地址", toast());
        item(info, R.id.item_email_showInfoActivity).setContentText("boss@xingtu.example");
        click(info, R.id.tv_save_ShopInfoActivity);
        assertEquals("请填写开户银行", toast());
        item(info, R.id.item_invoiceOpenBlank_showInfoActivity).setContentText("招商银行北京分行");
        click(info, R.id.tv_save_ShopInfoActivity);
        waitUntil(info::isFinishing);

        // The stored shop has the picked times, the night start and the bank, plus the uploaded
        // licence's id as img5, while img1 keeps its seed value.
        JsonObject shop = shop();
        assertEquals("boss@xingtu.example", shop.get("email").getAsString());
        assertEquals("09:30", shop.get("officeStartTime").getAsString());
        assertEquals("1", shop.get("alldays").getAsString());
        assertEquals("23:00", shop.get("nightStart").getAsString());
        assertEquals("招商银行北京分行", shop.getAsJsonObject("invoiceInfo").get("bank").getAsString());
        assertEquals(licence.getImgId(), shop.get("img5").getAsString());
        assertEquals("shop-img1", shop.get("img1").getAsString());
    }

    @Test
    public void failedLoadOffersARetryThatReloads() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        // The server address is set before the shop screen opens, so its first load goes to a port
        // where the connection fails.
        System.setProperty("velvelin.server", "http://127.0.0.1:1");
        click(main, R.id.item_shopManage_MyFragment);
        ShopInfoActivity info = next(ShopInfoActivity.class);
        String failed = "数据加载失败\n点击刷新";
        waitUntil(() -> shown(root(info), failed) != null);
        // The real address is restored before the retry, and tapping the failure message's parent
        // reloads the shop and fills in the applicant.
        System.setProperty("velvelin.server", server.url());
        assertTrue(((View) shown(root(info), failed).getParent()).performClick());
        waitUntil(() -> "张明".equals(item(info, R.id.item_applicant_showInfoActivity).getContentText()));
    }

    @Test
    public void statusActionTakesTheShopOfflineAndBackOnline() throws Exception {
        ShopInfoActivity info = openShopInfo();
        // Going offline stores status 4 and closes the screen, so the screen is opened again to go
        // back online, which stores status 2.
        clickText(root(info), "下线");
        waitUntil(info::isFinishing);
        assertEquals("4", shop().get("status").getAsString());
        ShopInfoActivity again = openShopInfo();
        clickText(root(again), "上线");
        waitUntil(again::isFinishing);
        assertEquals("2", shop().get("status").getAsString());
    }

    @Test
    public void locationFoundBySearchOrMapTapReturnsToShopInfoAndIsSaved() throws Exception {
        ShopInfoActivity info = openShopInfo();
        click(info, R.id.iv_shopLocation_shopInfoActivity);
        ShopLocationActivity location = next(ShopLocationActivity.class);
        // The location screen opens on the shop's current address.
        assertNotNull(shown(root(location), "北京市朝阳区建国路88号"));

        EditText search = location.findViewById(R.id.et_search_shopLocationActivity);
        // Focus is set on the view and on the activity's shadow so the search field counts as
        // focused when the Enter key comes in.
        search.requestFocus();
        shadowOf(location).setCurrentFocus(search);
        search.setText("火星");
        // The search runs on Enter key-up; a query with no match shows a toast.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> "没有搜索结果".equals(toast()));
        search.setText("北京南站");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) places.getContentView();
        // The results popup's list is measured and laid out by hand so it has view holders;
        // tapping the first result shows that place's address.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(shown(root(location), "北京市丰台区永外大街车站路12号"));

        MapView map = location.findViewById(R.id.mv_shopLocationActivity);
        // A map tap looks up the address of that point, which replaces the search result.
        map.getMap().getOnMapClickListener().onMapClick(new LatLng(39.9092, 116.4588));
        waitUntil(() -> shown(root(location), "北京市朝阳区建国门外大街1号") != null);
        assertNull(shown(root(location), "北京市丰台区永外大街车站路12号"));
        EditText address = location.findViewById(R.id.tv_addr_shopLocationInfo);
        // An empty address is refused with a toast; a filled one finishes the location screen.
        address.setText("");
        clickText(root(location), "确定");
        assertEquals("地址不能为空", toast());
        address.setText("北京市朝阳区建国门外大街1号国贸大厦A座");
        clickText(root(location), "确定");
        assertTrue(location.isFinishing());

        // The location screen's own intent serves as the request, and its result fills in the
        // latitude on the shop info screen.
        shadowOf(info).receiveResult(location.getIntent(), Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("39.9092", item(info, R.id.item_shopLatitude_showInfoActivity).getContentText());
        // Saving stores the address as edited on the location screen, along with the tapped
        // point's latitude and longitude.
        click(info, R.id.tv_save_ShopInfoActivity);
        waitUntil(info::isFinishing);
        assertEquals("北京市朝阳区建国门外大街1号国贸大厦A座", shop().get("address").getAsString());
        assertEquals("39.9092", shop().get("latitude").getAsString());
        assertEquals("116.4588", shop().get("longitude").getAsString());
    }
}
