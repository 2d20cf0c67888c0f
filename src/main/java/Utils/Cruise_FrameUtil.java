/*
 * Holds app-wide static state that screens share, such as the chosen frame bitmap, selected image
 * paths, saved image path and last activity tag. It also has helpers that turn a bitmap into a
 * Base64 PNG string and back.
 */
package Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Cruise_FrameUtil {

    public static ArrayList<String> selected_image_list = new ArrayList<String>();
    public static ArrayList<String> replace_selected_image_list = new ArrayList<String>();
    public static ArrayList<Float> matrix_dx= new ArrayList<Float>();
    public static ArrayList<Float> matrix_dy= new ArrayList<Float>();
    public static ArrayList<String> list_select_unselect = new ArrayList<String>();
    public static ArrayList<Integer> old_all_select_image = new ArrayList<Integer>();
    public static  Bitmap selected_frame_bitmap;
    public static int old_json_lenth = 0;
    public static String last_activity;
    public static String save_final_image_path;


    public static Bitmap StringToBitMap(String encodedString) {
        try {
            // Any exception, such as malformed Base64, yields null. decodeByteArray also returns
            // null for bytes that are not an image, so callers must check for null.
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0,
                    encodeByte.length);
        } catch (Exception e) {
            return null;
        }

    }

    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. DEFAULT Base64 inserts line breaks,
        // which decoding with DEFAULT accepts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


}
