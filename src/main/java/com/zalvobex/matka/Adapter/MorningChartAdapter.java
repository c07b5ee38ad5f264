/*
 * Shows one chart row per result: date, open pana, the two-digit jodi built from the open and
 * close digits, and close pana. Empty panas show "***". Text turns red either when the close pana
 * is still empty or when the jodi is one of a fixed set of pairs; otherwise every cell is black.
 */
package com.zalvobex.matka.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseMorning.ResultItem;

import java.util.List;

public class MorningChartAdapter extends RecyclerView.Adapter<MorningChartAdapter.ViewHolder>{
    Context context;
    /**
     * Rebuilt on every bind from the current row, so it only holds the last bound row's jodi.
     */
    String jodidigit;

    List<ResultItem> resultItems;
    public MorningChartAdapter(List<ResultItem> resultItems, Context context ) {
        this.resultItems = resultItems;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.morning_chart_layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MorningChartAdapter.ViewHolder holder, int position) {

        // Plain string concatenation: open "3" and close "8" give "38"; an empty close digit
        // leaves a single digit, e.g. "3", which never matches the red list below.
        jodidigit = resultItems.get(position).getOpenDigit() + resultItems.get(position).getCloseDigit();
        holder.tv_start.setText(resultItems.get(position).getOpenPana());
        holder.tv_midle.setText(jodidigit);
        holder.tv_end.setText(resultItems.get(position).getClosePana());
        holder.tv_date.setText(resultItems.get(position).getResultDate());

        // The open pana set above is replaced with "***" when empty; the close pana gets the same
        // treatment after the colour reset.
        if (resultItems.get(position).getOpenPana().equalsIgnoreCase("")) {
            holder.tv_start.setText("***");
        }else {
            holder.tv_start.setText(resultItems.get(position).getOpenPana());
        }

        // Each bind starts from black, so a recycled holder does not keep red from an earlier row.
        holder.tv_start.setTextColor(Color.BLACK);
        holder.tv_midle.setTextColor(Color.BLACK);
        holder.tv_end.setTextColor(Color.BLACK);
        // A missing close pana marks the row as pending: the close cell and the jodi turn red
        // while the open pana stays black.
        if (resultItems.get(position).getClosePana().equalsIgnoreCase("")){
            holder.tv_end.setText("***");
            holder.tv_end.setTextColor(Color.RED);
            holder.tv_midle.setTextColor(Color.RED);

        }else {
            holder.tv_end.setText(resultItems.get(position).getClosePana());
        }

        // The red set is the ten pairs whose digits are five apart, such as 16, 50 and 05, plus
        // the ten doubles from 00 to 99; a match colours all three cells red on top of any pending
        // colouring.
        if (jodidigit.equals("16") || jodidigit.equals("27") || jodidigit.equals("38") || jodidigit.equals("49") || jodidigit.equals("50") ||
                jodidigit.equals("61") || jodidigit.equals("72") || jodidigit.equals("83") || jodidigit.equals("94") || jodidigit.equals("05") ||
                jodidigit.equals("11") || jodidigit.equals("22") || jodidigit.equals("33") || jodidigit.equals("44") ||
                jodidigit.equals("55") || jodidigit.equals("66") || jodidigit.equals("77") || jodidigit.equals("88") || jodidigit.equals("99") ||
                jodidigit.equals("00")){
            holder.tv_midle.setTextColor(Color.RED);
            holder.tv_end.setTextColor(Color.RED);
            holder.tv_start.setTextColor(Color.RED);

        }



    }

    @Override
    public int getItemCount() {
        return resultItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card;
        TextView tv_date,tv_day,tv_start,tv_end,tv_midle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            tv_date = itemView.findViewById(R.id.tv_data);
            tv_day = itemView.findViewById(R.id.day);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_end = itemView.findViewById(R.id.tv_end);
            tv_midle = itemView.findViewById(R.id.tv_middle);
        }
    }
}
