/*
 * Shows one image tile per entry and opens the entry's URL when a tile is tapped. Glide loads each
 * image, and the tap hands the URL to whatever installed app handles an ACTION_VIEW intent for it.
 */
package com.zalvobex.matka.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseSelectCategory.GetUrlRes;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;

import java.util.List;

public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.ViewHolder> {

    Context context;
    List<GetUrlRes> data;
    PreferencesManager preferencesManager;

    public SelectCategoryAdapter(List<GetUrlRes> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public SelectCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so image loading and link opening
        // use the RecyclerView's context from then on.
        context = parent.getContext();
        preferencesManager = new PreferencesManager(context);
        View view = LayoutInflater.from(context).inflate(R.layout.itemselectcategory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCategoryAdapter.ViewHolder holder, int position) {
        // DiskCacheStrategy.ALL keeps both the downloaded image and its resized result on disk, so
        // tiles shown again load without a new download.
        Glide.with(context)
                .load(data.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_product);
        // The listener is set anew on each bind, so a recycled tile opens the URL of the row it
        // now shows.
        holder.llyt_selectproduct.setOnClickListener(v -> {
            // If no installed app can handle the parsed URL, the user is told so.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(data.get(position).getUrl()));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cancel_button, img_product;
        RelativeLayout llyt_selectproduct;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_product);
            llyt_selectproduct = itemView.findViewById(R.id.llyt_selectproduct);
        }
    }

}
