package com.kc.openset.ydnews;

import static com.kc.openset.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import com.kc.openset.OSETConfig;
import com.kc.openset.R;
import com.kc.openset.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsReaderTest {
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        OSETConfig.ydNewsListener = new OSETNewsYDListener() {
            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onTimeOver(String requestId) {
                events.add("timeOver:" + requestId);
            }

            @Override
            public void onShare(Activity activity, String title, String url, String image) {
                events.add("share:" + title + "|" + url + "|" + image);
            }
        };
    }

    static Intent newsIntent(String... channels) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OsetYDNewsActivity.class);
        intent.putExtra("ydAppId", "demo_app").putExtra("ydAppKey", "demo_key");
        if (channels.length > 0) intent.putStringArrayListExtra("typeData", new ArrayList<>(Arrays.asList(channels)));
        return intent;
    }

    static RecyclerView list(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.lv);
    }

    static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void newsScreenShowsChannelsSwitchesAndCloses() {
        OsetYDNewsActivity activity = Robolectric.buildActivity(OsetYDNewsActivity.class, newsIntent("推荐", "热点")).setup().get();
        RecyclerView strip = activity.findViewById(R.id.rv);
        assertEquals(2, strip.getAdapter().getItemCount());
        FragmentManager manager = activity.getSupportFragmentManager();
        waitFor("first channel", () -> list(manager, "0") != null && list(manager, "0").getAdapter().getItemCount() == 10);
        assertEquals("城市夜跑路线规划指南", rowText(list(manager, "0"), 0, R.id.tv_title));

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("second channel", () -> list(manager, "1") != null && list(manager, "1").getAdapter().getItemCount() == 3);
        assertTrue(manager.findFragmentByTag("0").isHidden());
        assertEquals("热点速递", rowText(list(manager, "1"), 0, R.id.tv_source));

        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(Arrays.asList("close"), events);
        assertTrue(activity.isFinishing());
    }
}
