/*
 * Feeds banner images to the auto image slider: each page inflates the slider layout, and Glide
 * loads the banner's image URL into it with disk caching. The page count is the list size, so an
 * empty list gives no pages.
 */
package com.zalvobex.matka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseBanner.ResultItem;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    Context context;
    List<ResultItem> data;

    public SliderAdapter(List<ResultItem> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public SliderAdapter.SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.sliderlist, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        // DiskCacheStrategy.ALL stores both the original download and the resized image, so a page
        // the slider comes back to loads from disk instead of the network.
        Glide.with(context)
                .load(data.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.image);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
