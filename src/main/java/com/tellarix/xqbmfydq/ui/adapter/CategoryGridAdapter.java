/*
 * Grid adapter that binds each category map to an inflated item_category cell, reusing recycled
 * cells. It keeps the caller's list itself rather than a copy, so that list decides what the grid
 * shows.
 */
package com.tellarix.xqbmfydq.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarix.xqbmfydq.R;

import java.util.List;
import java.util.Map;

/**
 * One cell per category: its "img", "name" and "desc", read from the list it was given.
 */
public class CategoryGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each map needs a Drawable under img and Strings under name and desc; any other type fails
     * the casts in getView.
     */
    private List<Map<String, Object>> categories;

    public CategoryGridAdapter(Context context, List<Map<String, Object>> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position, not the category, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered; a reused cell has every field
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        Map<String, Object> category = categories.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_img)).setImageDrawable((Drawable) category.get("img"));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText((String) category.get("name"));
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText((String) category.get("desc"));
        return convertView;
    }
}
