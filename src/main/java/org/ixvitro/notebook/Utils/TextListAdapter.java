/*
 * Shows a list of strings in a RecyclerView, one plain TextView per row in 18sp italic text.
 * Holders are built in code without a layout file, and binding only replaces the text, so every
 * row keeps the same styling.
 */
package org.ixvitro.notebook.Utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class TextListAdapter extends RecyclerView.Adapter{
    private List<String>items;
    private Activity activity;

    public TextListAdapter(List<String>items, Activity activity){
        this.items=items;
        this.activity=activity;
    }

    @Override
    public final int getItemCount(){
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        TextHolder textHolder=(TextHolder)holder;
        // Rows are read straight from the list given to the constructor, so changes to that list
        // show only after the adapter is notified.
        textHolder.textView.setText(items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // The view is created with no layout params, so the RecyclerView's layout manager applies
        // its default size.
        TextView textView=new TextView(parent.getContext());
        textView.setTextSize(18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        return new TextHolder(textView);
    }

    /**
     * Caches the TextView so that onBindViewHolder can set the text without searching the view.
     */
    final class TextHolder extends RecyclerView.ViewHolder{
        TextView textView;
        TextHolder(TextView view){
            super(view);
            textView=view;
        }
    }
}
