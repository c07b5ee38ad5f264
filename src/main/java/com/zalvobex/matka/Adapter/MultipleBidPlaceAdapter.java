/*
 * Lists MultipleBidPlaceModel entries, each row showing its points and digit value. Entries are
 * appended one at a time through setData, removed by index, or cleared. The cancel icon reports
 * the row's points and position to the OnRecyclerItemClick callback, leaving the owner to decide
 * what to remove.
 */
package com.zalvobex.matka.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.MultipleBidPlaceModel;
import com.zalvobex.matka.Retrofit.app.OnRecyclerItemClick;

import java.util.ArrayList;

public class MultipleBidPlaceAdapter extends RecyclerView.Adapter<MultipleBidPlaceAdapter.Viewholder> {
    ArrayList<MultipleBidPlaceModel> data;
    Context context;
    private OnRecyclerItemClick onRecyclerItemClick;
    public MultipleBidPlaceAdapter(ArrayList<MultipleBidPlaceModel> data, Context context,OnRecyclerItemClick onRecyclerItemClick) {
        this.data = data;
        this.context = context;
        this.onRecyclerItemClick = onRecyclerItemClick;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemmultiplebidplace, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, @SuppressLint("RecyclerView") int pos) {
        holder.tv_pointsvalue.setText(data.get(pos).getTv_pointsvalue());
        holder.tv_digitvalue.setText(data.get(pos).getValue());
        // pos is fixed when the row binds; because removeData rebinds every row, these captured
        // positions match the list again after a removal.
        holder.img_cancel.setOnClickListener(view -> {
            onRecyclerItemClick.onItemClick(data.get(pos).getTv_pointsvalue(),pos);

        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes by index, so a position outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends one entry and announces only the new last index, e.g. a list growing from 2 to 3
     * items inserts at position 2; earlier rows keep their positions, so they need no rebind.
     */
    public void setData(MultipleBidPlaceModel list) {
        data.add(list);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the notify calls.
     */
    public ArrayList<MultipleBidPlaceModel> getDataList() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        TextView tv_digitvalue, tv_pointsvalue, tv_pannavalue;
        ImageView img_cancel;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tv_digitvalue = itemView.findViewById(R.id.tv_digitvalue);
            tv_pointsvalue = itemView.findViewById(R.id.tv_pointsvalue);
            tv_pannavalue = itemView.findViewById(R.id.tv_pannavalue);
            img_cancel = itemView.findViewById(R.id.img_cancel);
        }
    }
}
