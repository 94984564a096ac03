/*
 * Adapts a list of JokeEntity to a list view: each row is one ImageView, reused through
 * convertView, whose picture Picasso loads from the entity's URL. Row ids are the entities' own
 * ids.
 */
package com.ko.tycoonpopularletsplayer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ko.tycoonpopularletsplayer.model.JokeEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of meme pictures, each loaded from its entity's URL.
 */
public final class JokesAdapter extends BaseAdapter {
    private static final int ROW_HEIGHT_DP = 240;

    private final Context mCtx;
    private final List<JokeEntity> mData;

    public JokesAdapter(Context ctx, List<JokeEntity> data) {
        mCtx = ctx;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public JokeEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the ImageViews made below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mCtx);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ROW_HEIGHT_DP * mCtx.getResources().getDisplayMetrics().density)));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Loaded on every call, reused rows too, so a recycled view gets its new item's picture.
        Picasso.with(mCtx).load(getItem(position).getUrl()).into(imageView);
        return imageView;
    }
}
