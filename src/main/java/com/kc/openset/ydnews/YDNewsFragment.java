/*
 * Shows a horizontal strip of channel tabs above a container that holds one child news-list
 * fragment per channel. Call configure before the view is built, because initView reads the
 * channels and ids it stores. initView builds the child fragments, falling back to a fixed default
 * list when no channels were given, and shows channel 0. Tab clicks switch channels through
 * showChannel. Every child shares detailListener, which opens the detail activity with the tapped
 * item and the ids passed to configure.
 */
package com.kc.openset.ydnews;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.news.BaseFragment;
import com.kc.openset.news.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class YDNewsFragment extends BaseFragment {

    private Activity mActivity;
    private RelativeLayout rl_title;
    private RecyclerView rv;
    private TypeTabAdapter tabAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String insertId;
    private List<String> channelNames;
    private String appId;
    private String secretKey;
    private String bannerId;
    private boolean isShare = false;

    /**
     * One instance is shared by every child fragment. start does nothing here, and
     * startActivityDetials forwards the item's url, image and title together with the stored
     * insertId, bannerId and isShare, with maxTime fixed at 0.
     */
    private StartTimeListener detailListener = new StartTimeListener() {
        @Override
        public void start() {

        }

        @Override
        public void startActivityDetials(YDNewsData data) {
            // After a restore configure may not have run again; the host's activity stands in.
            if (mActivity == null) mActivity = getActivity();
            Intent intent = new Intent(mActivity, OSETYDWebViewActivity.class);
            intent.putExtra("url", data.getUrl());
            intent.putExtra("image", data.getImage());
            intent.putExtra("title", data.getTitle());
            intent.putExtra("maxTime", 0);
            intent.putExtra("insertId", insertId);
            intent.putExtra("bannerId", bannerId);
            intent.putExtra("isShare", isShare);
            mActivity.startActivity(intent);
        }
    };

    /**
     * When channelNames is null or empty, a new default list of fifteen names is assigned and the
     * caller's list is left untouched. Each child gets the app credentials and the shared
     * listener, and its index in fragments matches its tab position.
     */
    private void setupChannelFragments() {
        if (channelNames == null || channelNames.size() == 0) {
            channelNames = new ArrayList<>();
            channelNames.add("推荐");
            channelNames.add("热点");
            channelNames.add("国际");
            channelNames.add("视频");
            channelNames.add("科技");
            channelNames.add("娱乐");
            channelNames.add("搞笑");
            channelNames.add("科学");
            channelNames.add("旅游");
            channelNames.add("生活");
            channelNames.add("汽车");
            channelNames.add("体育");
            channelNames.add("美食");
            channelNames.add("房产");
            channelNames.add("育儿");
        }

        // Cleared first so that running initView again keeps exactly one fragment per channel
        // instead of appending duplicates.
        fragments.clear();
        for (String channelName : channelNames) {
            YDNewsTypeFragment fragment = new YDNewsTypeFragment();
            fragment.setAppInfo(appId, secretKey).setChannel(channelName, detailListener);
            fragments.add(fragment);
        }
    }


    private void initTabLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(manager);
    }

    /**
     * Stores the settings for later use and returns this so calls can be chained. A null or empty
     * channels list falls back to the defaults in setupChannelFragments.
     */
    public YDNewsFragment configure(Activity activity, String appId, String secretKey, String insertId, String bannerId, boolean isShare, List<String> channels) {
        this.insertId = insertId;
        this.bannerId = bannerId;
        this.mActivity = activity;
        this.appId = appId;
        this.secretKey = secretKey;
        this.isShare = isShare;
        this.channelNames = channels;
        return this;
    }

    /**
     * Hides every child currently attached, then adds or shows the fragment at index, which must
     * be within fragments. Fragments are tagged with their index as text, so the second tap on tab
     * 3 finds tag "3" and shows it instead of adding it again.
     */
    public void showChannel(int index) {
        final FragmentTransaction t = getChildFragmentManager().beginTransaction();

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                t.hide(fragment);
            }
        }
        // The hide and the add or show are separate transactions, committed in this order, so the
        // chosen fragment ends up visible.
        t.commit();

        if (!fragments.get(index).isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_news, fragments.get(index), index + "").commit();
        } else {
            Fragment f = getChildFragmentManager().findFragmentByTag(index + "");
            FragmentTransaction t2 = getChildFragmentManager().beginTransaction();
            t2.show(f);
            t2.commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.oset_activity_news;
    }

    @Override
    public void initView(View view) {

        rl_title = view.findViewById(R.id.rl_title);
        rl_title.setVisibility(View.GONE);
        rv = view.findViewById(R.id.rv);
        // Must run before the adapter is created, because it may replace channelNames with the
        // defaults that the tabs then display.
        setupChannelFragments();

        tabAdapter = new TypeTabAdapter(getContext(), channelNames, new RecycleItemListener() {
            @Override
            public void onItemClick(int position) {
                // The highlight moves before the content switches, so the tab and the shown list
                // stay in step.
                tabAdapter.setSelectedPosition(position);
                showChannel(position);
            }
        });
        rv.setAdapter(tabAdapter);

        initTabLayout();
        showChannel(0);
    }

}
