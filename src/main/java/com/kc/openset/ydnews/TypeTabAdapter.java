/*
 * Binds a list of channel names to cells and colors the cell at selectedPosition. A tap reports
 * its position to the listener without changing the selection, so the owner must call
 * setSelectedPosition.
 */
package com.kc.openset.ydnews;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.news.RecycleItemListener;

import java.util.List;

/**
 * The channel strip: one name a cell, the selected one marked.
 */
public class TypeTabAdapter extends RecyclerView.Adapter<TypeTabAdapter.ViewHolder> {
    private final Context context;
    private final List<String> names;
    private final RecycleItemListener listener;
    /**
     * Starts at 0, so the first cell is marked before any call.
     */
    private int selectedPosition;

    public TypeTabAdapter(Context context, List<String> names, RecycleItemListener listener) {
        this.context = context;
        // Kept by reference; changes to the list show only after a notify call.
        this.names = names;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every cell, so both the old and the new selection change color.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.oset_item_news_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        holder.name.setTextColor(position == selectedPosition ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x33, 0x33, 0x33));
        // The position is read at tap time, so it stays right after rows move.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
