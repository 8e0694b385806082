/*
 * Backs the menu ListView. getCount and getItem read straight from list, and each row shows the
 * "itemTitle" value of its map. getItemViewType puts a row in type 1 when splitList holds its map.
 * getView picks the heading layout or the plain layout only when it builds a fresh view.
 */
package com.garbeno.myapplication003;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbeno.shuxuebubian202.R;

import java.util.List;
import java.util.Map;

/**
 * Menu rows: each row shows its itemTitle, and a row that splitList holds (a unit heading) uses
 * its own row layout.
 */
public class MyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Map<String, String>> list;
    private List<Map<String, String>> splitList;

    public MyAdapter(Context context, List<Map<String, String>> list, List<Map<String, String>> splitList) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.splitList = splitList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView keep separate recycle pools, so a recycled heading view is
        // never handed to a plain row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // contains compares maps with Map.equals, so a lesson map with the same entries as a
        // heading map would also get the heading layout.
        return splitList.contains(list.get(position)) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already has the layout for this type, so only its title is reset
        // below.
        if (convertView == null) {
            int layout = getItemViewType(position) == 1 ? R.layout.list_item_tag : R.layout.list_item;
            convertView = mInflater.inflate(layout, parent, false);
        }
        TextView title = convertView.findViewById(R.id.itemTitle);
        title.setText(list.get(position).get("itemTitle"));
        return convertView;
    }
}
