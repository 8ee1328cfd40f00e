/*
 * List adapter that shows each chapter's name in an item_chapter row; getItem returns the Chapter
 * itself, so click handlers can read its fields.
 */
package com.tellarix.xqbmfydq.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.model.bean.Chapter;

import java.util.List;

/**
 * One row per chapter, showing its name, read from the list it was given.
 */
public class ChapterListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as given, not copied, so reordering this list and notifying the adapter reorders the
     * rows.
     */
    private List<Chapter> chapters;

    public ChapterListAdapter(Context context, List<Chapter> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its name text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(chapters.get(position).getName());
        return convertView;
    }
}
