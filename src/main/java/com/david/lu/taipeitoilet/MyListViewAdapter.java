/*
 * Shows a list of toilets, one row each, and lets the user search it by text. getView fills each
 * row with the toilet's address and wires two actions: the button opens a map at the toilet's
 * coordinates, and the address text opens DetailActivity with the toilet's fields. The filter
 * first saves a copy of the full list, then matches each search against that copy and hands the
 * result to publishResults. publishResults swaps the displayed list, so getCount, getItem and
 * getView then work on the filtered rows.
 */
package com.david.lu.taipeitoilet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListViewAdapter extends BaseAdapter implements Filterable {
    /**
     * The list currently displayed. It starts as the list given to the constructor, and the filter
     * replaces it with each result.
     */
    private ArrayList<Toilet> toiletArrayList;
    private ItemView itemView;
    private MyFilter filter;
    Context context;
    /**
     * A copy of the full list, taken on the first filter call. Later searches always start from
     * all toilets rather than from an earlier filtered result.
     */
    private ArrayList<Toilet> mOriginalValues; // Filter

    @Override
    public Filter getFilter() {
        // The filter is created once and then reused on later calls.
        if (filter == null) {
            filter = new MyFilter();
        }
        return filter;
    }

    public MyListViewAdapter(Context c, ArrayList<Toilet> toiletarraylist) {
        toiletArrayList = toiletarraylist;
        context = c;
    }

    @Override
    public int getCount() {
        return toiletArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return toiletArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already carries its view holder as its tag, so the child views are looked
        // up only once, when the row is first inflated.
        if (convertView != null) {
            itemView = (ItemView) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.listitem, null);
            itemView = new ItemView();
            itemView.ItemImage = convertView.findViewById(R.id.ItemImage);
            itemView.ItemInfo = convertView.findViewById(R.id.ItemInfo);
            itemView.ItemButton = convertView.findViewById(R.id.ItemButton);
            convertView.setTag(itemView);
        }

        final Toilet toilet = (Toilet) getItem(position);
        itemView.ItemInfo.setText(toilet.getAddress());
        itemView.ItemButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String googleMapStringA;
                String googleMapStringB;
                String url;
                // For a toilet at 25.0, 121.5 with address X, the URI is
                // geo:25.0,121.5?q=25.0,121.5(X). A map app then shows a marker labelled with the
                // address.
                googleMapStringA = "?q=" + toilet.getLat() + "," + toilet.getLng();
                googleMapStringB = "(" + toilet.getAddress() + ")";
                url = "geo:" + toilet.getLat() + "," + toilet.getLng() + googleMapStringA + googleMapStringB;
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            }
        });
        itemView.ItemInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setClass(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                // These key names must match the keys DetailActivity reads from its extras.
                bundle.putString("Unit", toilet.getUnit());
                bundle.putString("Title", toilet.getTitle());
                bundle.putString("Address", toilet.getAddress());
                bundle.putString("Dep_content", toilet.getDep_content());
                bundle.putDouble("Lat", toilet.getLat());
                bundle.putDouble("Lng", toilet.getLng());
                it.putExtras(bundle);
                context.startActivity(it);
            }
        });
        return convertView;
    }

    private class ItemView {
        ImageView ItemImage;
        TextView ItemName;
        TextView ItemInfo;
        Button ItemButton;
    }

    private class MyFilter extends Filter {

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // On Android this runs on the UI thread after performFiltering finishes. It is the
            // only place the displayed list changes after construction.
            toiletArrayList = (ArrayList<Toilet>) results.values; // has the filtered values

            if (results.count > 0) {

                notifyDataSetChanged();  // notifies the data with new filtered values
            } else {
                // An empty result invalidates the data instead of reporting a change.
                notifyDataSetInvalidated();  // invalidates the data
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Create a FilterResults object
            CharSequence searchText = constraint == null ? null : constraint.toString();

            FilterResults results = new FilterResults();

            // we perform the filtering operation below by iterating over original values list
            // and by matching the entered text with the title or address of each toilet

            if (mOriginalValues == null) {
                synchronized (this) {
                    mOriginalValues = new ArrayList<Toilet>(
                            toiletArrayList);
                }
            }

            // A null or empty search returns a new copy of every original toilet. The match is a
            // case-sensitive substring test on title or address: with a title of "A Park", the
            // search "Park" keeps it, but "park" matches nothing and gives count 0.
            if (searchText != null && searchText.length() > 0) {
                ArrayList<Toilet> mFilteredList = new ArrayList<Toilet>();
                int count = mOriginalValues.size();
                for (int i = 0; i < count; i++) {
                    Toilet toilet = mOriginalValues.get(i);
                    if (toilet.getTitle().contains(searchText) || toilet.getAddress().contains(searchText)) {
                        mFilteredList.add(toilet);
                    }
                }
                results.count = mFilteredList.size();
                results.values = mFilteredList;
            } else {
                //  empty search
                synchronized (this) {
                    ArrayList<Toilet> list = new ArrayList<Toilet>(
                            mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            }
            return results;
        }
    }
}
