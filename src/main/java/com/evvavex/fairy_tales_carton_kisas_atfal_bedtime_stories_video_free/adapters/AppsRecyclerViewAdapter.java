/*
 * Binds a list of App items to item_app rows, each showing a bold title and an image loaded with
 * Glide. The list and context are given to the constructor, and the bold typeface is created there
 * once for all rows. A row click reaches the ViewHolder, which forwards the adapter position and
 * view to the AppClickCallback. setAppClickCallback must be called before any row is clicked,
 * because onClick uses the callback without a null check.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.R;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.App;

import java.util.ArrayList;
import java.util.List;

public class AppsRecyclerViewAdapter extends RecyclerView.Adapter<AppsRecyclerViewAdapter.ViewHolder> {

    private static final int TYPE_CARD = 0;
    private List<App> appsList;
    private Typeface mTypeFaceBold;
    private AppClickCallback appClickCallback;

    private Context context;

    /**
     * The list is stored as given, not copied, so changes to it show up in getItemCount and
     * binding.
     */
    public AppsRecyclerViewAdapter(ArrayList<App> appsList, Context context) {
        this.appsList = appsList;
        this.context = context;
        mTypeFaceBold = Typeface.createFromAsset(context.getAssets(), MyConfig.FONT_APP_BOLD);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        App app = appsList.get(position);
        holder.tvTitle.setTypeface(mTypeFaceBold);
        holder.tvTitle.setText(app.getTitle());
        holder.tvTitle.setVisibility(View.VISIBLE);
        // A null or empty image clears the ImageView through Glide, so a recycled row neither
        // keeps the previous row's picture nor receives its pending load. A failed load shows the
        // no_image_thumbnail drawable.
        if (app.getImage() != null && !app.getImage().equals("")) {
            Glide.with(context).asBitmap().load(app.getImage())
                    .error(R.drawable.no_image_thumbnail)
                    .dontAnimate()
                    .into(holder.ivApp);
        } else {
            Glide.with(context).clear(holder.ivApp);
        }
    }

    /**
     * Every row uses the single card type, so all rows share one layout and one pool of holders.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_CARD;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivApp;
        private RelativeLayout containerApp;
        private TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ivApp = view.findViewById(R.id.ivApp);
            containerApp = view.findViewById(R.id.containerApp);
            tvTitle = view.findViewById(R.id.tvTitle);
            // Only the container is clickable; the listener is set once per holder, not at each
            // bind.
            containerApp.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position at click time rather than the
            // position it had when bound.
            appClickCallback.onAppClick(getAdapterPosition(), view);
        }
    }

    public void setAppClickCallback(AppClickCallback appClickCallback) {
        this.appClickCallback = appClickCallback;
    }

    public interface AppClickCallback {
        void onAppClick(int position, View view);
    }

}
