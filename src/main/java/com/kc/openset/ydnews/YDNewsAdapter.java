/*
 * Chooses a layout for each row from ctype and binds title and source. For ad rows with a package
 * name, it also shows a button labeled from the install and download state on the item. Taps go to
 * adClick for ads, then to downApk or onItemClick depending on whether the row is a download ad.
 */
package com.kc.openset.ydnews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.news.RecycleItemListener;
import com.kc.openset.util.ApkUtils;

import java.util.List;

/**
 * Rows of a channel list: news items, and ad items (ctype "advertisement"), whose package name
 * makes them download ads with a button that shows the download's state.
 */
public class YDNewsAdapter extends RecyclerView.Adapter<YDNewsAdapter.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_AD = 1;
    private final Context context;
    private final List<YDNewsData> data;
    private final RecycleItemListener itemListener;
    private final OSETYDAdClick adClick;

    public YDNewsAdapter(Context context, List<YDNewsData> data, RecycleItemListener itemListener, OSETYDAdClick adClick) {
        this.context = context;
        this.data = data;
        this.itemListener = itemListener;
        this.adClick = adClick;
    }

    @Override
    public int getItemViewType(int position) {
        // A null ctype makes a news row.
        return "advertisement".equals(data.get(position).getCtype()) ? TYPE_AD : TYPE_NEWS;
    }

    @Override
    public long getItemId(int position) {
        YDNewsData item = data.get(position);
        String key = item.getDocid() != null ? item.getDocid() : item.getUrl();
        // Hash of docid, else of url, else the position itself.
        return key == null ? position : key.hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.oset_item_news_ad : R.layout.oset_item_news;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YDNewsData item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.source.setText(item.getSource());
        int type = getItemViewType(position);
        boolean download = type == TYPE_AD && !TextUtils.isEmpty(item.getPn());
        // down is null when the inflated layout has no tv_down, and then no button is set.
        if (holder.down != null) {
            holder.down.setVisibility(download ? View.VISIBLE : View.GONE);
            // Installed wins over download state. After that, state 2 gives the install label,
            // state 1 the percentage such as "37%", and anything else the download label.
            holder.down.setText(ApkUtils.isInstalled(context, item.getPn()) ? "打开"
                    : item.getDownType() == 2 ? "安装"
                    : item.getDownType() == 1 ? item.getDownPro() + "%" : "下载");
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so it reflects moves since binding.
            int index = holder.getAdapterPosition();
            // Every ad row reports the click first; a download ad then starts downApk, while news
            // rows and other ads go to onItemClick.
            if (type == TYPE_AD) adClick.click(item, type);
            if (download) {
                adClick.downApk(item, index);
            } else {
                itemListener.onItemClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView source;
        final TextView down;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            source = itemView.findViewById(R.id.tv_source);
            down = itemView.findViewById(R.id.tv_down);
        }
    }
}
