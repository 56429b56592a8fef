/*
 * Robolectric tests drive the address list and the address edit screen against canned server
 * replies. Each test starts from signedIn, which signs in and stubs the address list with one
 * default address, a1. The tests then start screens, click views, and check one of three things:
 * the screen's result, the intent the last click launched, or the bodies the screens posted.
 * Replies for detail, update, save and remove are registered before the screen that calls them is
 * started.
 */
package com.jalrazo.drug.mall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Address;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends JobTest {
    @Before
    public void signedIn() throws Exception {
        signIn();
        // Stubbed before any test starts a screen, so the list always holds one record, a1, with
        // isDefault 1. The edit test relies on that flag to find the default box ticked.
        answer("/blade-user/memberstoreaddress/list", ok("{\"records\":[{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"13800000000\","
                + "\"address\":\"和平路1号\",\"isDefault\":1}]}"));
    }

    @Test
    public void pickAnAddressForCheckoutOrEditIt() throws Exception {
        // Started with needSelect set. The last step of this test checks that a row click then
        // returns the address as the activity result.
        ActivityAddressList a = start(ActivityAddressList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAddressList.class)
                .putExtra("needSelect", true));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Under Robolectric the list is never drawn, so it is measured and laid out by hand at
        // 1080 wide and up to 2000 tall. Without this, findViewHolderForAdapterPosition returns
        // null and the next line fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 2000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("和平路1号", ((TextView) row.findViewById(R.id.tv_receiver_address)).getText().toString());

        // The edit icon only asks for the edit screen. The captured intent, which carries
        // address_id, is started by hand below.
        row.findViewById(R.id.iv_edit_address).performClick();
        Intent edit = nextStarted();
        assertEquals("a1", edit.getStringExtra("address_id"));
        // These replies must be registered before start: the box is checked right after start, and
        // its state comes from this reply's isDefault 1.
        answer("/blade-user/memberstoreaddress/detail", ok("{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"13800000000\",\"address\":\"和平路1号\",\"isDefault\":1}"));
        answer("/blade-user/memberstoreaddress/update", ok("null"));
        ActivityEditAddress e = start(ActivityEditAddress.class, edit);
        assertTrue(((CheckBox) e.findViewById(R.id.cb_set_default)).isChecked());
        ((EditText) e.findViewById(R.id.et_receive_address)).setText("和平路2号");
        e.findViewById(R.id.btn_save_address).performClick();
        settle();
        String body = sent("/blade-user/memberstoreaddress/update").get(0).getBody().readUtf8();
        // The update keeps the id and isDefault from the loaded detail while carrying the edited
        // address. The body is passed as the failure message so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"id\":\"a1\"") && body.contains("\"address\":\"和平路2号\"") && body.contains("\"isDefault\":1"));
        assertTrue(e.isFinishing());

        // The list is still open after the edit, so clicking the same row tests picking: the
        // result is OK, with the Address serialized under select_address.
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("a1", ((Address) shadowOf(a).getResultIntent().getSerializableExtra("select_address")).getId());
    }

    @Test
    public void addChecksTheFormThenSaves() throws Exception {
        // The save reply carries the new id a2, which the last assertion expects back as the
        // selected address.
        answer("/blade-user/memberstoreaddress/save", ok("{\"id\":\"a2\",\"name\":\"李四\"}"));
        ActivityAddressList list = start(ActivityAddressList.class);
        list.findViewById(R.id.btn_red_bottom).performClick();
        // needBackShow is added to the captured intent before starting. The test expects the saved
        // address back as the screen's result.
        ActivityEditAddress e = start(ActivityEditAddress.class, nextStarted().putExtra("needBackShow", true));
        ((EditText) e.findViewById(R.id.et_receiver_name)).setText("李四");
        ((EditText) e.findViewById(R.id.et_receiver_mobile)).setText("1380000");
        e.findViewById(R.id.btn_save_address).performClick();
        // A seven-digit mobile number is refused with this toast. The number is then corrected, an
        // address is added, and the form is saved again.
        assertEquals("请填写正确的收货人手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_receiver_mobile)).setText("13900000000");
        ((EditText) e.findViewById(R.id.et_receive_address)).setText("东风路3号");
        e.findViewById(R.id.btn_save_address).performClick();
        settle();
        String body = sent("/blade-user/memberstoreaddress/save").get(0).getBody().readUtf8();
        // memberStoreId s1 is not set anywhere in this class, so it comes from the signIn state.
        // isDefault is 0 because the default box was never ticked for this new address.
        assertTrue(body, body.contains("\"name\":\"李四\"") && body.contains("\"memberStoreId\":\"s1\"") && body.contains("\"isDefault\":0"));
        assertEquals("a2", ((Address) shadowOf(e).getResultIntent().getSerializableExtra("select_address")).getId());
    }

    @Test
    public void editTitleDeletes() throws Exception {
        // A reply holding only the id is enough, since this test needs the screen opened for an
        // existing address, not its fields.
        answer("/blade-user/memberstoreaddress/detail", ok("{\"id\":\"a1\"}"));
        answer("/blade-user/memberstoreaddress/remove", ok("null"));
        ActivityEditAddress e = start(ActivityEditAddress.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEditAddress.class)
                .putExtra("address_id", "a1"));
        TextView delete = e.findViewById(R.id.tv_title_right);
        // Opened with an address_id, the title's right-hand text is the delete action.
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        settle();
        // Remove is posted as a form body, ids=a1, not as JSON.
        assertEquals("ids=a1", sent("/blade-user/memberstoreaddress/remove").get(0).getBody().readUtf8());
        assertTrue(e.isFinishing());
    }
}
