/*
 * Robolectric tests for the crop screen. Setup creates a 300 by 200 photo through TestFiles, puts
 * its path in both slots of the shared selection list, saves slot 1 as the selected image view id
 * in "MyPref", and then launches the activity. One test checks that saving writes a square PNG to
 * data/image1.png, swaps it into slot 1 only and starts the main activity; the other checks that
 * going back writes nothing.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Utils.Cruise_FrameUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_ImageCropTest {

    File photo;
    File crop;
    Cruise_ImageCrop screen;

    @Before
    public void openSecondPhoto() throws Exception {
        photo = TestFiles.image(TestFiles.folder("photos"), "p.jpg", 300, 200);
        TestFiles.folder("data").mkdirs();
        crop = new File(TestFiles.folder("data"), "image1.png");
        // The list is static and outlives each test, so it is cleared before both slots are
        // refilled with the same path.
        Cruise_FrameUtil.selected_image_list.clear();
        Cruise_FrameUtil.selected_image_list.add(photo.getAbsolutePath());
        Cruise_FrameUtil.selected_image_list.add(photo.getAbsolutePath());
        // commit() finishes writing before the activity is built, so the screen reads slot 1 when
        // it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putInt("selected_imageview_id", 1).commit();
        screen = Robolectric.buildActivity(Cruise_ImageCrop.class).setup().get();
    }

    @Test
    public void saveWritesASquareCropForTheSlot() {
        screen.findViewById(R.id.save_image).performClick();

        Bitmap written = BitmapFactory.decodeFile(crop.getAbsolutePath());
        // The photo is 300 by 200, so equal sides show that a square crop was written rather than
        // a copy of the photo.
        assertEquals(written.getWidth(), written.getHeight());
        // Only the selected slot gets the crop path, while slot 0 keeps the photo path.
        assertEquals(crop.getAbsolutePath(), Cruise_FrameUtil.selected_image_list.get(1));
        assertEquals(photo.getAbsolutePath(), Cruise_FrameUtil.selected_image_list.get(0));
        assertEquals(Cruise_MainActivity.class.getName(), TestFiles.started(screen));
    }

    @Test
    public void backReturnsWithoutWriting() {
        screen.findViewById(R.id.iv_back).performClick();

        // Back must leave both the file system and slot 1 untouched.
        assertFalse(crop.exists());
        assertEquals(photo.getAbsolutePath(), Cruise_FrameUtil.selected_image_list.get(1));
        assertEquals(Cruise_MainActivity.class.getName(), TestFiles.started(screen));
    }
}
