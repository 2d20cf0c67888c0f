/*
 * Backs the picker grid where the user chooses photos for a frame, showing each image with a
 * selected or unselected marker. The adapter keeps no marker state. It compares the static
 * Cruise_FrameUtil.list_select_unselect, by position, with each Cruise_ImageDataModel's path, so a
 * marker changes only after that list changes and the cell is bound again. Views are reused
 * through a ViewHolder stored as the view's tag.
 */
package Adapter;

import Model.Cruise_ImageDataModel;

import Utils.Cruise_FrameUtil;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelverio.treecollagephotomaker.R;

import java.io.File;
import java.util.ArrayList;

public class Cruise_PickImagesForFrameAdapter extends BaseAdapter {
    private ArrayList<Cruise_ImageDataModel> imagelist;
    private Context mContext;
    int width;
    /**
     * Shared across calls; getView reassigns it before each use, so it refers only to the holder
     * of the view being bound.
     */
    ViewHolder holder;

    public Cruise_PickImagesForFrameAdapter(Context c,
                                            ArrayList<Cruise_ImageDataModel> imagelist1) {

        mContext = c;
        imagelist = imagelist1;

        DisplayMetrics displayMetrics = mContext.getResources()
                .getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        width = screen_width / 3;

    }

    @Override
    public int getCount() {
        return imagelist.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            // New views get a holder that caches the three image views and is stored as the tag,
            // so recycled views skip findViewById.
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.cruise_image_list_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(width - 6, width - 6));

            holder.image = (ImageView) view.findViewById(R.id.row_imageview);
            holder.select = (ImageView) view.findViewById(R.id.iv_select);
            holder.unselect = (ImageView) view.findViewById(R.id.iv_unselect);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // list_select_unselect needs an entry for every position, and a shorter list makes get
        // throw. An entry counts as selected only when it equals this image's path; any other
        // string there shows the unselected marker.
        if (Cruise_FrameUtil.list_select_unselect
                .get(position)
                .equals(imagelist.get(position)
                        .getImagePath())) {

            holder.select.setVisibility(View.VISIBLE);
            holder.unselect.setVisibility(View.GONE);
        } else {
            holder.select.setVisibility(View.GONE);
            holder.unselect.setVisibility(View.VISIBLE);
        }

        // The path comes from the model for this position, so a recycled view always loads this
        // position's file, never the file of its earlier position.
        File imgFile = new File(imagelist.get(position).getImagePath());
        // A missing file skips loading and clears the recycled view's earlier thumbnail.
        if (imgFile.exists()) {

            Glide
                    .with(mContext)
                    .load(imgFile)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(150, 150)
                    .into(holder.image);

        } else {
            Glide.clear(holder.image);
            holder.image.setImageDrawable(null);
        }


        return view;
    }

    static class ViewHolder {
        int position;
        ImageView image;
        ImageView select;
        ImageView unselect;
    }

}
