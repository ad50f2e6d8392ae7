/*
 * Shows a grid of animated images named by strings: each item is a drawable resource name, looked
 * up in the activity's package when a row is bound. Every cell is a square GifImageView whose side
 * is worked out from the screen width when the holder is created, so all cells share one size.
 */
package org.ixvitro.notebook.Utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public final class ImageGridAdapter extends RecyclerView.Adapter{
    private List<String> items;
    private Activity activity;

    public ImageGridAdapter(List<String>items, Activity activity){
        this.items=items;
        this.activity=activity;
    }

    @Override
    public final int getItemCount(){
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        ImageHolder imageHolder=(ImageHolder) holder;
        // getIdentifier turns the item string into a resource id by name under the "drawable"
        // type, and returns 0 when no such drawable exists.
        int resourceId=activity.getResources().getIdentifier
                (items.get(position),"drawable",activity.getPackageName());
        imageHolder.gifView.setImageResource(resourceId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        GifImageView gifView=new GifImageView(parent.getContext());
        DisplayMetrics displayMetrics=activity
                .getResources()
                .getDisplayMetrics();
        // The padding is 5dp converted to pixels and rounded, then the rest of the width is split
        // by 4.5. For example, at 1080 px wide and density 3: 5*3+0.5 = 15.5 gives 15, then
        // (1080-15)/4.5 = 236.67, which is cut to 236.
        int imageSize=(int)((displayMetrics.widthPixels-
                (int) (5 * displayMetrics.density + 0.5f)) / 4.5f);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imageSize,imageSize);
        gifView.setLayoutParams(params);
        return new ImageHolder(gifView);
    }

    /**
     * Keeps a typed reference to the cell view so binding needs no cast of itemView.
     */
    final class ImageHolder extends RecyclerView.ViewHolder{
        GifImageView gifView;
        ImageHolder(GifImageView view){
            super(view);
            gifView=view;
        }
    }
}
