package com.melmevio.status;

import static com.melmevio.status.StatusTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.entity.status.ApplicationState;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.service.SupplementUploadImageService;
import com.melmevio.ui.adapter.SupplementImageAdapter;
import com.melmevio.ui.loanstatus.SuppleMentInfoActivity;
import com.melmevio.ui.loanstatus.SuppleMentPictureActivity;
import com.melmevio.ui.loanstatus.SuppleMentPictureUpLoadActivity;
import com.melmevio.ui.loanstatus.SupplementContractInfoActivity;
import com.melmevio.ui.loanstatus.SupplementPictureDetialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Supplements (job 4) against the backend stand-in: the audit asks a new user's normal loan for
 * contacts and pictures; the status page's "补充资料" leads to the overview.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplementTest {
    private final StatusTestSupport s = new StatusTestSupport();

    @Before
    public void login() throws Exception {
        s.register();
    }

    @After
    public void finishScreens() {
        s.finishScreens();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The overview, reached from the status page of a loan in AUDIT_SUPPLYED. */
    private SuppleMentInfoActivity overview(String asked) throws Exception {
        s.backOffice("state=B_1&source=0&" + asked);
        Fragment page = s.statusPage();
        View v = page.getView();
        assertTrue(waitFor(() -> v.findViewById(R.id.loanstatus_cancel_apply_btn).getVisibility() == View.VISIBLE));
        v.findViewById(R.id.loanstatus_cancel_apply_btn).performClick();
        return s.startNext(page.getActivity(), SuppleMentInfoActivity.class);
    }

    /** Job 4, contacts: the family contact (relation picked, phone, name) and the company phone are saved, and shown again as far as still asked. */
    @Test
    public void suppliesContacts() throws Exception {
        AppController.getInstance().getDataCache().put("init_dirtionary",
                new Gson().fromJson("{\"relationFamily\":[{\"code\":\"1\",\"desc\":\"父母\"}]}", DirtionaryEntry.class));
        SuppleMentInfoActivity info = overview("contactTypes=0,99&fileTypes=4");
        assertTrue(waitFor(() -> "去补充".equals(text(info, R.id.contact_status))));
        assertFalse(info.findViewById(R.id.submit_info).isEnabled());
        info.findViewById(R.id.contact_layout).performClick();
        SupplementContractInfoActivity contacts = s.startNext(info, SupplementContractInfoActivity.class);
        assertEquals(View.GONE, contacts.findViewById(R.id.work_layout).getVisibility());
        contacts.findViewById(R.id.family_phone_relationship).performClick();
        ListView relations = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bank_listview);
        relations.performItemClick(relations.getAdapter().getView(0, null, relations), 0, 0);
        assertEquals("父母", text(contacts, R.id.family_phone_relationship));
        ((EditText) contacts.findViewById(R.id.family_phone_phonearea)).setText("13800138000");
        ((EditText) contacts.findViewById(R.id.family_phone_name)).setText("张三");
        ((EditText) contacts.findViewById(R.id.company_phone_phonearea)).setText("010-12345678");
        contacts.findViewById(R.id.supplement_contract_info_submit_button).performClick();
        assertTrue(waitFor(contacts::isFinishing));
        s.resume(info);
        assertTrue(waitFor(() -> "已补充".equals(text(info, R.id.contact_status))));
        assertFalse(info.findViewById(R.id.submit_info).isEnabled());

        // the audit then asks only for the company phone: the saved family contact is left out
        s.backOffice("state=B_1&contactTypes=99");
        s.resume(info);
        assertTrue(waitFor(() -> !StatusTestSupport.busy()));
        info.findViewById(R.id.contact_layout).performClick();
        SupplementContractInfoActivity again = s.startNext(info, SupplementContractInfoActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.family_layout).getVisibility());
        assertEquals("010-12345678", text(again, R.id.company_phone_phonearea));
    }

    /** Job 4, pictures: from the add button a photo of the asked type is taken, uploaded and listed; then everything is handed in. */
    @Test
    public void uploadsPictureThenSubmits() throws Exception {
        SuppleMentInfoActivity info = overview("fileTypes=4");
        assertTrue(waitFor(() -> "去补充".equals(text(info, R.id.file_status))));
        info.findViewById(R.id.file_layout).performClick();
        SuppleMentPictureActivity types = s.startNext(info, SuppleMentPictureActivity.class);
        LinearLayout list = (LinearLayout) types.findViewById(R.id.supplement_picture_list);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        SupplementPictureDetialActivity detail = s.startNext(types, SupplementPictureDetialActivity.class);
        StatusTestSupport.settle();
        GridView grid = (GridView) detail.findViewById(R.id.view_grid);
        SupplementImageAdapter adapter = (SupplementImageAdapter) grid.getAdapter();
        detail.findViewById(R.id.add_picture_id).performClick(); // the upload guide, and under it the picture's source
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_picture_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        SuppleMentPictureUpLoadActivity upload = s.startNext(detail, SuppleMentPictureUpLoadActivity.class);
        assertEquals(1, ((LinearLayout) upload.findViewById(R.id.supplement_select_list)).getChildCount());
        upload.findViewById(R.id.supplement_select_upload).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SupplementUploadImageService.class, service).create().startCommand(0, 1);
        assertTrue(waitFor(() -> adapter.getUploadedCount() == 1 && adapter.getTotalCount() == 1));
        s.resume(info);
        assertTrue(waitFor(() -> "已补充".equals(text(info, R.id.file_status))));
        info.findViewById(R.id.submit_info).performClick();
        assertTrue(waitFor(info::isFinishing));
        s.statusPage();
        assertEquals(ApplicationState.AUDITING,
                ((BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status")).getOrigState());
    }

    /** The rule the contacts rest on: a wrong phone number is refused before anything is sent. */
    @Test
    public void refusesWrongPhone() throws Exception {
        SuppleMentInfoActivity info = overview("contactTypes=99");
        assertTrue(waitFor(() -> "去补充".equals(text(info, R.id.contact_status))));
        info.findViewById(R.id.contact_layout).performClick();
        SupplementContractInfoActivity contacts = s.startNext(info, SupplementContractInfoActivity.class);
        ((EditText) contacts.findViewById(R.id.company_phone_phonearea)).setText("12345");
        contacts.findViewById(R.id.supplement_contract_info_submit_button).performClick();
        assertEquals("请输入正确的公司电话", ShadowToast.getTextOfLatestToast());
        assertFalse(contacts.isFinishing());
    }
}
