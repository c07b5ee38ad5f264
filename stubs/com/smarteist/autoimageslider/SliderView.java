// Stand-in for the autoimageslider library (com.smarteist), which no registry here serves:
// shows the adapter's pages side by side in a horizontal scroll, without auto-scrolling.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SliderView extends HorizontalScrollView {
    private final LinearLayout pages;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        addView(pages);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSliderAdapter(SliderViewAdapter adapter) {
        pages.removeAllViews();
        // Builds every page once; unlike the library's pager, later adapter data changes are not
        // shown.
        for (int position = 0; position < adapter.getCount(); position++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, position);
            pages.addView(holder.itemView);
        }
    }
}
