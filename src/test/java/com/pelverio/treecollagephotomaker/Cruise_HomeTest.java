/*
 * Tests Cruise_Home's start and its static slot matrices. Shared state is dirtied first, with a
 * listed image, a last screen and a moved matrix, so the checks show that starting Home resets it.
 * It also empties and recreates the data folder, builds the all_frame folder, fills the options
 * menu and opens both the frame and the My Work screens.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Utils.Cruise_FrameUtil;

import android.graphics.Matrix;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Cruise_HomeTest {

    @Test
    public void startResetsStateMakesFoldersAndOpensBothScreens() throws Exception {
        // A crop left from an earlier session; Home must delete it and still leave the folder in
        // place.
        File old_crop = TestFiles.image(TestFiles.folder("data"), "image0.png", 4, 4);
        Cruise_FrameUtil.selected_image_list.add(old_crop.getPath());
        Cruise_FrameUtil.last_activity = "MyWork";
        // A non-identity matrix, so the identity check below shows Home reset it.
        Cruise_Home.matrix3.setTranslate(5, 5);

        Cruise_Home home = Robolectric.buildActivity(Cruise_Home.class).setup().get();

        assertTrue(Cruise_FrameUtil.selected_image_list.isEmpty());
        assertEquals("", Cruise_FrameUtil.last_activity);
        assertTrue(Cruise_Home.matrix3.isIdentity());
        assertTrue(TestFiles.folder("all_frame").isDirectory());
        assertFalse(old_crop.exists());
        assertTrue(TestFiles.folder("data").isDirectory());

        // A PopupMenu is only used to obtain an empty Menu to pass to onCreateOptionsMenu.
        Menu menu = new PopupMenu(home, null).getMenu();
        home.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());

        home.findViewById(R.id.select_frame).performClick();
        assertEquals(Cruise_PickFrmae.class.getName(), TestFiles.started(home));
        // Opening the frame picker records "Home" as the screen it came from.
        assertEquals("Home", Cruise_FrameUtil.last_activity);
        home.findViewById(R.id.my_creation).performClick();
        assertEquals(Cruise_MyWork.class.getName(), TestFiles.started(home));
    }

    @Test
    public void onlySlotsZeroToNineAreStored() {
        Matrix moved = new Matrix();
        moved.setTranslate(3, 4);
        Cruise_Home.set_currentmatrix(0, moved);
        Cruise_Home.set_currentmatrix(9, moved);
        // Slot 10 is out of range, so storing it is ignored and reading it gives identity.
        Cruise_Home.set_currentmatrix(10, moved);

        assertSame(moved, Cruise_Home.get_current_matrix(0));
        assertSame(moved, Cruise_Home.get_current_matrix(9));
        assertTrue(Cruise_Home.get_current_matrix(10).isIdentity());
        assertTrue(Cruise_Home.get_current_matrix(-1).isIdentity());
        // The matrices are static and outlive this test, so slots 0 and 9 are reset for later
        // tests.
        Cruise_Home.set_currentmatrix(0, new Matrix());
        Cruise_Home.set_currentmatrix(9, new Matrix());
    }
}
