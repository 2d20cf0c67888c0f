/*
 * Robolectric tests of the photo-picking screen with native graphics. Each test seeds the
 * MediaStore through addPhotos, then builds Cruise_PickImagesForFrame so its grid loads those
 * photos, and taps cells with performItemClick. It then checks the chosen state in
 * Cruise_FrameUtil's static lists, the next started screen through TestFiles.started, and the
 * latest toast. Photos must be inserted before the activity is built, because the grid count is
 * asserted right after setup.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Utils.Cruise_FrameUtil;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_PickImagesForFrameTest {

    @Before
    public void freshStart() {
        // Runs before every test, so Home is set up before that test adds photos or opens the
        // picker.
        Robolectric.setupActivity(Cruise_Home.class);
    }

    /** Adds photos to the MediaStore as a camera app would. */
    private static void addPhotos(int count) throws Exception {
        // Each insert returns a new content uri for one row, named photo0.jpg, photo1.jpg and so
        // on, under DCIM/Camera.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int n = 0; n < count; n++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + n + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Writes a 20x10 JPEG at quality 90 into the new row, so every entry has real image
            // bytes; try-with-resources closes the stream after each photo.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private static GridView grid(Cruise_PickImagesForFrame pick) {
        return (GridView) pick.findViewById(R.id.grid_images);
    }

    private static void tap(GridView grid, int position) {
        // getChildAt counts visible children, so a child index equals the adapter position only
        // while the grid is scrolled to the top.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void chosenPhotoGoesToTheEditor() throws Exception {
        addPhotos(2);
        Cruise_PickImagesForFrame pick = Robolectric.buildActivity(Cruise_PickImagesForFrame.class).setup().get();
        GridView grid = grid(pick);
        assertEquals(2, grid.getAdapter().getCount());

        tap(grid, 1);
        // Asks the adapter for a fresh cell at position 1, so the icons show the adapter's current
        // state rather than the tapped view's.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.iv_unselect).getVisibility());

        pick.findViewById(R.id.iv_done).performClick();
        assertEquals(1, Cruise_FrameUtil.selected_image_list.size());
        // The single chosen photo must be the entry at index 1, the one tapped above.
        assertEquals(Cruise_FrameUtil.list_select_unselect.get(1), Cruise_FrameUtil.selected_image_list.get(0));
        assertEquals(Cruise_MainActivity.class.getName(), TestFiles.started(pick));
    }

    @Test
    public void doneWithNoneChosenStartsNothing() throws Exception {
        addPhotos(1);
        Cruise_PickImagesForFrame pick = Robolectric.buildActivity(Cruise_PickImagesForFrame.class).setup().get();
        // The test relies on a second tap on the same cell undoing the first, so nothing is chosen
        // when Done is pressed.
        tap(grid(pick), 0);
        tap(grid(pick), 0);

        pick.findViewById(R.id.iv_done).performClick();
        assertNull(TestFiles.started(pick));
        assertEquals(0, Cruise_FrameUtil.selected_image_list.size());
    }

    @Test
    public void aChoiceBeyondTenOnlyShowsAToast() throws Exception {
        addPhotos(11);
        Cruise_PickImagesForFrame pick = Robolectric.buildActivity(Cruise_PickImagesForFrame.class).setup().get();
        GridView grid = grid(pick);
        // Taps positions 0 to 10, so the first ten are accepted and the eleventh, at index 10,
        // reaches the limit.
        for (int position = 0; position < 11; position++) {
            tap(grid, position);
        }

        // The eleventh photo's slot must still be the empty string, so that tap recorded nothing.
        assertEquals("", Cruise_FrameUtil.list_select_unselect.get(10));
        assertEquals("You can choose up to 10 photos", ShadowToast.getTextOfLatestToast());
    }
}
