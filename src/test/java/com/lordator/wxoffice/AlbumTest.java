/*
 * Robolectric tests of the photo album screens, reusing TrainTest's helpers to log in, open
 * screens, tap rows and hand results back. Albums are seeded through SendManage requests and named
 * with the shared TrainTest.n counter, so each name is distinct across tests. An album's detail
 * title shows its name followed by the photo count in parentheses, and the tests wait on that text
 * to know the album has loaded. Changes made on a child screen only show after answer delivers its
 * result to the parent, so each opening first records the launch intent with asked.
 */
package com.lordator.wxoffice;

import static com.lordator.wxoffice.TrainTest.gallery;
import static com.lordator.wxoffice.TrainTest.home;
import static com.lordator.wxoffice.TrainTest.open;
import static com.lordator.wxoffice.TrainTest.press;
import static com.lordator.wxoffice.TrainTest.row;
import static com.lordator.wxoffice.TrainTest.rv;
import static com.lordator.wxoffice.TrainTest.asked;
import static com.lordator.wxoffice.TrainTest.answer;
import static com.lordator.wxoffice.TrainTest.send;
import static com.lordator.wxoffice.TrainTest.tap;
import static com.lordator.wxoffice.TrainTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LookImageActivity;
import com.lordator.wxoffice.ui.activity.home.AlbumInforActivity;
import com.lordator.wxoffice.ui.activity.home.AlbunActivity;
import com.lordator.wxoffice.ui.activity.home.AlbunListActivity;
import com.lordator.wxoffice.ui.activity.home.NewAlbunActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Albums: categories, albums of a category and mine, photos with likes/full screen/save/share, creating and editing. */
public class AlbumTest extends AppFlow {
    /** An album made through the app's request, named uniquely. */
    static String newAlbum(String type, String purl) {
        // The shared counter keeps names distinct. purl is a comma-separated list of uploaded
        // photo addresses, or empty for an album with no photos, whose title then ends in (0).
        String name = "相册" + (++TrainTest.n) + "-" + type;
        send(SendManage::postUpdateAlbum, "aname", name, "atype", type, "purl", purl);
        return name;
    }

    static int count(RecyclerView rv, String category) {
        // The category row's count text is parsed as an integer; non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(TrainTest.text(row(rv, category), R.id.day_num_tv));
    }

    /** Home as user, Me tab, 我的微相册. */
    static AlbunActivity mine(String user) {
        HomeActivity home = home(user);
        TrainTest.meTab(home, R.id.album_ll);
        return open(home, AlbunActivity.class);
    }

    @Test public void categoriesShowTheirCounts() throws Exception {
        HomeActivity home = home("admin");
        // Album type "1" is the category whose count is then checked to be at least one.
        newAlbum("1", upload("cover.jpg"));
        press(home, R.id.album_layout);
        AlbunListActivity albums = open(home, AlbunListActivity.class);
        assertEquals("微相册", text(albums, R.id.title_tv));
        RecyclerView list = rv(albums, R.id.rv_list);
        int all = count(list, "最新相册"), events = count(list, "活动风采"), work = count(list, "工作掠影");
        assertTrue(events >= 1);
        // Every album falls in one of the two typed categories, so the first row's total equals
        // their sum.
        assertEquals(all, events + work);
        tap(list, row(list, "活动风采"));
        AlbunActivity one = open(albums, AlbunActivity.class);
        assertEquals("活动风采", text(one, R.id.title_tv));
    }

    @Test public void categoryAndMyAlbumsListAndOpen() throws Exception {
        HomeActivity home = home("lisi");
        // Both albums are type "2": the first has no photos and the second has one uploaded photo.
        String first = newAlbum("2", ""), second = newAlbum("2", upload("desk.jpg"));
        press(home, R.id.album_layout);
        AlbunListActivity albums = open(home, AlbunListActivity.class);
        tap(rv(albums, R.id.rv_list), row(rv(albums, R.id.rv_list), "工作掠影"));
        AlbunActivity work = open(albums, AlbunActivity.class);
        // Called only for its row lookup; the result is unused.
        row(rv(work, R.id.album_list), first);
        // The row subtitle joins the owner's display name, two spaces and the photo count.
        assertEquals("李四  1张", TrainTest.text(row(rv(work, R.id.album_list), second), R.id.location_tv));

        AlbunActivity mine = mine("lisi");
        assertEquals("我的微相册", text(mine, R.id.title_tv));
        row(rv(mine, R.id.album_list), first);
        tap(rv(mine, R.id.album_list), row(rv(mine, R.id.album_list), second));
        AlbumInforActivity infor = open(mine, AlbumInforActivity.class);
        waitFor(() -> (second + "(1)").equals(text(infor, R.id.title_tv)));
    }

    @Test public void photosLikeFullScreenSaveShare() throws Exception {
        home("wangwu");
        // Two photos: one uploaded by TrainTest.upload and one generated and uploaded by image
        // below, joined with a comma.
        String name = newAlbum("1", upload("a1.jpg") + "," + image("a2.jpg"));
        AlbunActivity mine = mine("wangwu");
        tap(rv(mine, R.id.album_list), row(rv(mine, R.id.album_list), name));
        AlbumInforActivity infor = open(mine, AlbumInforActivity.class);
        waitFor(() -> (name + "(2)").equals(text(infor, R.id.title_tv)));
        RecyclerView grid = rv(infor, R.id.album_infor_list);
        // Both photo cells must be laid out before the first one's like button can be tapped.
        waitFor(() -> grid.getChildCount() == 2);
        tap(grid, grid.getChildAt(0).findViewById(R.id.good_iv));
        waitFor(() -> "1".equals(TrainTest.text(grid.getChildAt(0), R.id.good_num_tv)));

        tap(grid, grid.getChildAt(0).findViewById(R.id.album_image));
        // The launch intent is recorded before the viewer opens, so the viewer's result can be
        // answered back to the album screen at the end.
        Intent asked = asked(infor);
        LookImageActivity look = open(infor, LookImageActivity.class);
        // The viewer title is position/total, counting from 1.
        assertEquals("1/2", text(look, R.id.title_tv));
        assertEquals("1", text(look, R.id.praise_tv));
        ((android.support.v4.view.ViewPager) look.findViewById(R.id.look_image_vp)).setCurrentItem(1);
        assertEquals("2/2", text(look, R.id.title_tv));
        // Liking the second photo sets its own count to 1, separate from the first photo's like.
        press(look, R.id.praise_iv);
        assertEquals("1", text(look, R.id.praise_tv));

        // A stub package is installed so the share target app counts as present, and the share
        // option reports success.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        press(look, R.id.title_right_iv);
        userTap(popup().getContentView().findViewById(R.id.wechat_ll));
        waitFor(() -> "成功了".equals(toast()));
        press(look, R.id.title_right_iv);
        userTap(popup().getContentView().findViewById(R.id.microblog_ll));
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The insert count is read before EventTest.downloaded() returns the saved file, so the
        // one extra insert checked below comes from this save.
        int inserts = gallery.getInsertStatements().size();
        File saved = EventTest.downloaded();
        assertEquals("下载成功,图片存为 " + saved, toast());
        // in the gallery: inserted, and not deleted again
        assertEquals(inserts + 1, gallery.getInsertStatements().size());
        assertTrue(gallery.getDeletedUris().isEmpty());
        // Saving it again opens the saved file.
        press(look, R.id.title_right_iv);
        userTap(popup().getContentView().findViewById(R.id.microblog_ll));
        Intent[] view = new Intent[1];
        // The assignment inside the condition keeps the intent, because getNextStartedActivity
        // removes each started intent from Robolectric's queue.
        waitFor(() -> (view[0] = shadowOf(look).getNextStartedActivity()) != null);
        assertEquals(Uri.fromFile(saved), view[0].getData());

        press(look, R.id.back_iv);
        // Delivers the viewer's result to the album screen, which reloads: both photos now show
        // one like each, the first from the grid and the second from the viewer.
        answer(infor, asked, look);
        waitFor(() -> grid.getChildCount() == 2 && "1".equals(TrainTest.text(grid.getChildAt(1), R.id.good_num_tv))
                && "1".equals(TrainTest.text(grid.getChildAt(0), R.id.good_num_tv)));
    }

    /** A real JPEG uploaded through the app's request; its server address. */
    static String image(String name) throws Exception {
        // Written into the app's cache directory and closed by try-with-resources before the
        // upload, so a complete 4 by 4 JPEG at quality 90 is sent.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RequestParams p = new RequestParams();
        p.put("upload", f);
        // The file goes under the "upload" key; the answer's url is the address later passed in
        // purl.
        return ((ListData) send(SendManage::postUploadFile, p)).getUrl();
    }

    static PopupWindow popup() {
        // Robolectric's most recent popup window, which is the share menu just opened by the title
        // icon.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test public void creatingAnAlbumThenRemovingAPhoto() throws Exception {
        HomeActivity home = home("admin");
        press(home, R.id.album_layout);
        AlbunListActivity albums = open(home, AlbunListActivity.class);
        // The count before creating, so the test can check for a rise of exactly one.
        int before = count(rv(albums, R.id.rv_list), "活动风采");
        press(albums, R.id.title_right_tv);
        Intent asked = asked(albums);
        NewAlbunActivity create = open(albums, NewAlbunActivity.class);
        assertEquals("新建相册", text(create, R.id.title_tv));
        String name = "运动会" + (++TrainTest.n);
        type(create, R.id.album_name_edt, name);
        // Waits until the type choices are loaded into stringList before opening the type dialog,
        // whose first item is picked next.
        waitFor(() -> ReflectionHelpers.getField(create, "stringList") != null);
        press(create, R.id.album_type);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("活动风采", text(create, R.id.organ_state));
        RecyclerView tiles = rv(create, R.id.update_album_lv);
        // The tile list holds one tile more than the photos: one before any photo, three with two
        // photos. The edit screen below confirms this with three tiles and a (2) title.
        waitFor(() -> tiles.getChildCount() == 1);
        tap(tiles, tiles.getChildAt(0).findViewById(R.id.album_photo));
        // Choosing photo_tv starts the gallery pick, whose result below carries two images.
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        Intent pick = asked(create);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, gallery("run1.jpg", "run2.jpg"));
        waitFor(() -> tiles.getChildCount() == 3);
        press(create, R.id.albun_save_tv);
        waitFor(create::isFinishing);
        assertEquals("保存成功", toast());
        // The new album only shows in the category count after the creator's result reaches the
        // list screen.
        answer(albums, asked, create);
        waitFor(() -> count(rv(albums, R.id.rv_list), "活动风采") == before + 1);

        tap(rv(albums, R.id.rv_list), row(rv(albums, R.id.rv_list), "活动风采"));
        AlbunActivity events = open(albums, AlbunActivity.class);
        tap(rv(events, R.id.album_list), row(rv(events, R.id.album_list), name));
        AlbumInforActivity infor = open(events, AlbumInforActivity.class);
        waitFor(() -> (name + "(2)").equals(text(infor, R.id.title_tv)));
        // The edit action in the title bar is visible here because the admin owns this album.
        assertEquals(View.VISIBLE, infor.findViewById(R.id.title_right_tv).getVisibility());
        press(infor, R.id.title_right_tv);
        Intent editAsked = asked(infor);
        NewAlbunActivity edit = open(infor, NewAlbunActivity.class);
        assertEquals("编辑相册", text(edit, R.id.title_tv));
        RecyclerView kept = rv(edit, R.id.update_album_lv);
        waitFor(() -> kept.getChildCount() == 3);
        tap(kept, kept.getChildAt(0).findViewById(R.id.delete_iv));
        waitFor(() -> kept.getChildCount() == 2);
        // The edit form loads the album's type into the type field before saving.
        waitFor(() -> "活动风采".equals(text(edit, R.id.organ_state)));
        press(edit, R.id.albun_save_tv);
        answer(infor, editAsked, edit);
        // Deleting one of the two photos and saving leaves a title count of 1.
        waitFor(() -> (name + "(1)").equals(text(infor, R.id.title_tv)));
    }

    @Test public void onlyTheOwnerMayEditAnAlbum() {
        home("lisi");
        // Made by another user with no photos, so its title ends in (0) and the admin sees it only
        // as a viewer.
        String name = newAlbum("2", "");
        HomeActivity home = home("admin");
        press(home, R.id.album_layout);
        AlbunListActivity albums = open(home, AlbunListActivity.class);
        tap(rv(albums, R.id.rv_list), row(rv(albums, R.id.rv_list), "最新相册"));
        AlbunActivity latest = open(albums, AlbunActivity.class);
        tap(rv(latest, R.id.album_list), row(rv(latest, R.id.album_list), name));
        AlbumInforActivity infor = open(latest, AlbumInforActivity.class);
        waitFor(() -> (name + "(0)").equals(text(infor, R.id.title_tv)));
        assertEquals(View.GONE, infor.findViewById(R.id.title_right_tv).getVisibility());
    }
}
