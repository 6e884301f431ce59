/*
 * RecyclerView adapter that lists ring items and adds one progress footer after them.
 * getItemViewType sends the last position to a footer and every other position to a row. Tapping a
 * row stores that item's ring link in PreferenceManager, then starts RingWaitingActvity with the
 * same link. The footer's progress bar lives in a static field of ProgressHolder, so hideFooter
 * and the empty-list check act on whichever footer holder was created most recently.
 */
package com.zenvibex.fartringtones.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvibex.fartringtones.RingWaitingActvity;
import com.zenvibex.fartringtones.Utils.PreferenceManager;
import com.zenvibex.fartringtones.model.RingItem;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import popular.latest.trending.Army.ringtones.Army.R;

@Keep
public class RingAdapters extends RecyclerView.Adapter {
    public ArrayList<RingItem> arrayList;
    public Context context;
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;

    public RingAdapters(Context context, ArrayList<RingItem> arrayList) {
        this.arrayList= arrayList;
        this.context = context;

    }

    // One extra slot at the end holds the progress footer.
    @Override
    public int getItemCount() {
        return  arrayList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are rows and position 3 is the footer.
        return isFooter(position) ? VIEW_PROG : VIEW_ITEM;
    }

    public void hideFooter() {

        ProgressHolder.getProgressBar().setVisibility(View.GONE);
    }

    public boolean isFooter(int position) {

        return position == arrayList.size() ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {





        if (viewHolder instanceof RingItemHolder) {
            // Only row holders reach this branch, so position is always below the list size.
            final RingItem ringItem = arrayList.get(position);
            String ring = ringItem.getRing();
            RingItemHolder holder = (RingItemHolder) viewHolder;

            // The title uses the 1-based position and the app name, so position 0 shows "1 "
            // followed by the app name.
            holder.titleText.setText((position + 1) + " " + context.getString(R.string.app_name));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("detect", "onClick: "+ring);
                    // The link is stored before the activity starts so it is already available
                    // there; the same value is also passed as the "url" extra.
                    PreferenceManager.setRingtoneUrl(ringItem.getRing());
                    Intent intent = new Intent(context, RingWaitingActvity.class);
                    intent.putExtra("url", ringItem.getRing());
                    context.startActivity(intent);
                }
            });




        }
        else{
            // getItemCount is the list size plus one, so 1 means the list is empty, and the
            // spinner is hidden only then.
            if((getItemCount()) == 1){

                ProgressHolder.getProgressBar().setVisibility(View.GONE);
            }

        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; any value other than VIEW_ITEM gets the footer
        // layout.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ringtones_item, parent, false);
            return new RingItemHolder(itemView);
        } else {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressHolder(footerView);
        }
    }
    @Override
    public long getItemId(int position) {
        // Each id is just its position, so ids move whenever items before it are added or removed.
        return position;
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        /**
         * Each constructor call overwrites this shared field, including across adapter instances.
         */
        public static CircularProgressBar progressBar;




        public static CircularProgressBar getProgressBar() {
            return progressBar;
        }

        public ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pb);
        }
    }



    public class RingItemHolder  extends RecyclerView.ViewHolder{

        public LinearLayout container;
        public TextView titleText;
        public RingItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll);
            titleText = itemView.findViewById(R.id.tv);

        }
    }



}
