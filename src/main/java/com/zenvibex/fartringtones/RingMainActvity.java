/*
 * Lists ringtones scraped from HTML pages. Each page is fetched through Retrofit and parsed with
 * Jsoup, and every non-empty audio source URL becomes a RingItem appended to ringItems, which the
 * adapter shows. onCreate loads page 1 under the top progress layout. Scrolling the surrounding
 * NestedScrollView to its end raises the page counter and loads the next page under the bottom
 * progress layout. Back must be pressed twice within two seconds to leave.
 */
package com.zenvibex.fartringtones;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvibex.fartringtones.Utils.EndlessParentScrollListener;
import com.zenvibex.fartringtones.Utils.Global;
import com.zenvibex.fartringtones.adapter.RingAdapters;
import com.zenvibex.fartringtones.model.RingItem;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import popular.latest.trending.Army.ringtones.Army.R;

public class RingMainActvity extends BaseActivity {
    public RelativeLayout topLayout;
    public RecyclerView recyclerView;
    public RelativeLayout bottomLayout;
    public RingAdapters adapter;
    /**
     * Set by the first back press and cleared two seconds later; while true, the next back press
     * exits.
     */
    public boolean exitPending = false;
    public ArrayList<RingItem> ringItems = new ArrayList<>();
    /**
     * Number of the last page requested. The query string resource followed by this number forms
     * each link, so page 3 appends 3 to the query.
     */
    public int page = 1;

    public void hideTopProgress() {
        topLayout.setVisibility(View.GONE);
    }

    public void hideBottomProgress() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void showTopProgress() {
        topLayout.setVisibility(View.VISIBLE);
    }

    public void showBottomProgress() {
        bottomLayout.setVisibility(View.VISIBLE);
    }



    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtones_activity_main);
        topLayout = findViewById(R.id.rl1);
        bottomLayout = findViewById(R.id.rl2);
        recyclerView = findViewById(R.id.recycler_view);
        // The list lives inside a NestedScrollView, so its own nested scrolling is off. The
        // parent's scroll listener, which shares this layout manager, drives paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new RingAdapters(this, ringItems);
        recyclerView.setAdapter(adapter);

        NestedScrollView nested_content = findViewById(R.id.scrollView);
        // The activity's own page counter, not the listener's page argument, picks which page to
        // load next.
        nested_content.setOnScrollChangeListener(new EndlessParentScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                try {
                    // Incremented before the link is built, so the first load-more fetches page 2.
                    ++RingMainActvity.this.page;
                    RingMainActvity.loadBottomRingtonesFor(RingMainActvity.this, getString(R.string.query) + RingMainActvity.this.page);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                    }
                }
            }
        });
        loadTopRingtones(getString(R.string.query) + page);
    }

    /**
     * Fetches the first page asynchronously. Both callbacks hide the top progress layout, and
     * failures or parse errors show a toast.
     */
    public final void loadTopRingtones(String link) {
        showTopProgress();

        Global.initRetrofit(RingMainActvity.this).getPage(link).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("hashtaglist", "" + response.body());

                try {
                    hideTopProgress();

                    // Reads only source elements under div.mains > ul > li > div > audio. A
                    // response without a body, as Retrofit gives for an HTTP error, throws here
                    // and ends in the catch.
                    Iterable<Element> col = Jsoup.parse(response.body().string()).select("div.mains>ul>li>div>audio>source");
                    for (Element element : col) {
                        String link = element.attr("src");
                        Log.d("hashtaglist", "" + link);
                        // Empty src values are skipped. The quote-stripped form only goes to the
                        // console; RingItem receives the raw attribute.
                        if (!link.equalsIgnoreCase("")) {
                            System.out.println("hashtaglist: " + link.replace("\\\"", ""));
                            ringItems.add(new RingItem(link));
                        }
                    }
                    // One refresh after the loop covers the whole appended batch.
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    Global.showToast(RingMainActvity.this, "Something went to wrong!!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("error", "" + t);
                hideTopProgress();
                Global.showToast(RingMainActvity.this, "Something went to wrong!!");
            }
        });
    }

    /**
     * Static helper the scroll listener uses to reach loadBottomRingtones on the given activity.
     */
    public static void loadBottomRingtonesFor(RingMainActvity context, String link) {
        context.loadBottomRingtones(link);
    }

    /**
     * Same fetch and parse as loadTopRingtones, appending to the same list, but under the bottom
     * progress layout for later pages.
     */
    public final void loadBottomRingtones(String link) {
        showBottomProgress();

        Global.initRetrofit(RingMainActvity.this).getPage(link).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("hashtaglist", "" + response.body());

                try {
                    hideBottomProgress();
                    Iterable<Element> col = Jsoup.parse(response.body().string()).select("div.mains>ul>li>div>audio>source");
                    for (Element element : col) {
                        String link = element.attr("src");
                        Log.d("hashtaglist", "" + link);
                        if (!link.equalsIgnoreCase("")) {
                            System.out.println("hashtaglist: " + link.replace("\\\"", ""));
                            ringItems.add(new RingItem(link));
                        }
                    }
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                    Global.showToast(RingMainActvity.this, "Something went to wrong!!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("error", "" + t);
                hideBottomProgress();
                Global.showToast(RingMainActvity.this, "Something went to wrong!!");
            }
        });
    }
}
