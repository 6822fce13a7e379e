/*
 * Covers the feedback form. The commit button starts disabled and a commit without text is
 * refused. A description with a picture is uploaded and sent, and the new entry then opens the
 * feedback list and its detail page. A second test deletes the picture file after attaching it, so
 * the upload fails and nothing is sent. A third recreates the activity and counts the form
 * fragments. openFeedback logs in user 1001 and finds the form by its tag, picture writes a small
 * PNG to the cache directory, and attachPicture hands it to the form.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.qiniu.android.storage.UploadManager;
import com.sybezo.union.standin.AppStart;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserFeedbackTest {

    @Test
    public void feedbackWithAPictureIsUploadedSentAndListedAnEmptyTextIsRefused() throws Exception {
        UserFeedbackFragment form = openFeedback();
        Activity screen = form.requireActivity();

        assertFalse(screen.findViewById(R.id.user_personal_feedback_btn_commit).isEnabled());
        // performClick runs the listener even while the button is disabled, so this reaches the
        // form's own length check and its toast.
        screen.findViewById(R.id.user_personal_feedback_btn_commit).performClick();
        AppStart.settle();
        assertEquals("问题描述过短", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.user_feedback_edt_desc)).setText("商品详情页的图片加载很慢");
        ((EditText) screen.findViewById(R.id.user_feedback_edt_contact)).setText("13800000001");
        attachPicture(form, picture("shot.png"));
        assertTrue(screen.findViewById(R.id.user_personal_feedback_btn_commit).isEnabled());
        screen.findViewById(R.id.user_personal_feedback_btn_commit).performClick();
        AppStart.settle();

        String sent = last("POST dtk_go_app_api/v1/feedback-add");
        assertTrue(sent, sent.contains("content=商品详情页的图片加载很慢"));
        // The key taken from UploadManager.stored() must appear after the image host in the sent
        // pics field.
        String key = UploadManager.stored().keySet().iterator().next();
        assertTrue(sent, sent.contains("pics=https://img.example/" + key));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // After a successful commit, the list screen is the next one started.
        Activity list = AppStart.next();
        assertTrue(list instanceof UserFeedbackListActivity);
        assertTrue(AppStart.shows("反馈已提交，我们会尽快处理"));
        assertTrue(AppStart.shows("商品详情页的图片加载很慢"));
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/feedback-list?{page=1, status=2, page_size=10}"));

        AppStart.click("商品详情页的图片加载很慢");
        Activity detail = AppStart.next();
        // The detail is a web screen whose URL comes in the x5_jump_url extra. Its id starts with
        // 1001-, and the test does not fix the rest.
        assertTrue(detail.getIntent().getStringExtra("x5_jump_url").startsWith(AppStart.server().baseUrl() + "h5/feedback-detail?id=1001-"));
    }

    @Test
    public void aPictureGoneBeforeTheUploadStopsTheFeedbackBeforeItIsSent() throws Exception {
        UserFeedbackFragment form = openFeedback();
        Activity screen = form.requireActivity();
        ((EditText) screen.findViewById(R.id.user_feedback_edt_desc)).setText("无法分享");
        File shot = picture("gone.png");
        attachPicture(form, shot);
        // Deleting the file after it is attached but before the commit makes the upload step fail.
        assertTrue(shot.delete());
        screen.findViewById(R.id.user_personal_feedback_btn_commit).performClick();
        AppStart.settle();

        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // No feedback-add request at all shows that sending waits for the upload to succeed.
        assertTrue(AppStart.server().requests().stream().noneMatch(r -> r.contains("feedback-add")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theFormTurnedStaysTheOnlyOne() {
        AppStart.launch();
        // setup takes the activity through create, start and resume before it is recreated.
        ActivityController<UserFeedbackActivity> screen = Robolectric.buildActivity(UserFeedbackActivity.class).setup();
        // turned, as a rotation does: the restored form is shown, no second one is added
        screen.recreate();
        AppStart.settle();
        // Exactly one form fragment must remain after the recreation.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserFeedbackFragment).count());
    }

    private static UserFeedbackFragment openFeedback() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("意见反馈");
        FragmentActivity screen = (FragmentActivity) AppStart.next();
        assertTrue(screen instanceof UserFeedbackActivity);
        return (UserFeedbackFragment) screen.getSupportFragmentManager().findFragmentByTag("fg_tag_feedback");
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap compressed as PNG gives a real image file for the upload step.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What the picture selector hands back for a cropped picture (request code 21). */
    private static void attachPicture(UserFeedbackFragment form, File file) {
        PictureBean picture = new PictureBean();
        picture.setCut(true);
        picture.setPath(file.getPath());
        // onActivityResult is called on the fragment directly, with RESULT_OK and the bean under
        // PictureSelector.PICTURE_RESULT.
        form.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, picture));
    }

    private static String last(String prefix) {
        List<String> matching = AppStart.server().requests().stream()
                .filter(r -> r.startsWith(prefix)).collect(Collectors.toList());
        // Fails with the prefix in its message when no request matched; otherwise the latest match
        // is returned.
        assertFalse(prefix + " not asked", matching.isEmpty());
        return matching.get(matching.size() - 1);
    }
}
