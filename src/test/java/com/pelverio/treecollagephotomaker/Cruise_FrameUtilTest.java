/*
 * Checks that Cruise_FrameUtil turns a bitmap into text and back without loss, and that text
 * holding no image decodes to null.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Utils.Cruise_FrameUtil;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_FrameUtilTest {

    @Test
    public void bitmapGoesToTextAndBack() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // One red pixel at a corner shows that both position and colour survive the round trip.
        bitmap.setPixel(2, 1, Color.RED);

        Bitmap back = Cruise_FrameUtil.StringToBitMap(Cruise_FrameUtil.BitMapToString(bitmap));

        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(2, 1));
    }

    @Test
    public void textThatIsNoImageGivesNull() {
        // Valid Base64 of plain text decodes to no image; "@@@" is no Base64 and throws inside.
        assertNull(Cruise_FrameUtil.StringToBitMap("bm90IGFuIGltYWdl"));
        assertNull(Cruise_FrameUtil.StringToBitMap("@@@"));
    }
}
