/*
 * Binds one row per game: open and close times, name, result digits with star placeholders, and a
 * market state that decides how the Play button looks and acts. Pressing Play on an open market
 * before its close time asks the server for the user's profile through checkStatus. It starts the
 * game screen only when that profile's status is "true". Past the close time, the click goes to
 * the OnRecyclerItemClick callback instead, and a separate chart button opens the chart screen for
 * the row. Each ViewHolder constructor reloads the user id and status from PreferencesManager and
 * replaces the adapter-wide vibrator and progress dialog, so these fields are set once any row
 * exists.
 */
package com.zalvobex.matka.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Activity.GameTimeDetailActivity;
import com.zalvobex.matka.Activity.MorningChartActivity;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseGetGames.ResultItem;
import com.zalvobex.matka.Retrofit.Model.ResponseGetUserProfile.ResponseGetUserProfile;
import com.zalvobex.matka.Retrofit.app.HelperClass;
import com.zalvobex.matka.Retrofit.app.OnRecyclerItemClick;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetGamesAdapter extends RecyclerView.Adapter<GetGamesAdapter.ViewHolder> {

    /**
     * Both are read from PreferencesManager in every ViewHolder constructor; checkStatus later
     * overwrites str_status with the status from the profile response.
     */
    String str_userid = "", str_status = "";
    /**
     * Must be an Activity, because checkStatus casts it to one before showing the dialog;
     * activities are started from it with FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    ProgressDialog progressDialog;
    PreferencesManager preferencesManager;
    Vibrator vibrator;
    /**
     * Written on each bind from the row's delay time and read when a bind's background thread
     * sleeps; being a single field, it holds the value of the latest bind at that moment.
     */
    int delayTiming;
    Timer timer;
    Thread thread;

    /**
     * The same list object the caller passed in; clearData and setData change it in place, so the
     * caller sees those changes too.
     */
    List<ResultItem> data;
    private OnRecyclerItemClick onRecyclerItemClick;
    public GetGamesAdapter(List<ResultItem> data, Context context, OnRecyclerItemClick onRecyclerItemClick) {
        this.data = data;
        this.context = context;
        this.onRecyclerItemClick = onRecyclerItemClick;
    }

    @NonNull
    @Override
    public GetGamesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's root parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.itemgetgameslist, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull GetGamesAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_open.setText(data.get(position).getOpenTime());
        holder.tv_close.setText(data.get(position).getCloseTime());
        holder.tv_gamename.setText(data.get(position).getName());

        delayTiming = data.get(position).getDelayTime();

        // The chart button passes the row's id, date, name and open time to MorningChartActivity;
        // the NEW_TASK flag lets the start work from a Context that is not an Activity.
        holder.tv_img1.setOnClickListener(v -> {
            Intent intent = new Intent(context, MorningChartActivity.class);
            intent.putExtra("id",data.get(position).getId());
            intent.putExtra("game_date",data.get(position).getDate());
            intent.putExtra("gamename",data.get(position).getName());
            intent.putExtra("opentime",data.get(position).getOpenTime());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        /*Open Pana*/
        if (data.get(position).getOpenPana().equalsIgnoreCase("")) {
            // An empty value from the server means no result yet: panas show three stars and
            // digits one star, e.g. an empty open pana shows "***".
            holder.tv_openpanna.setText("***");
        } else {
            holder.tv_openpanna.setText(data.get(position).getOpenPana());
        }
        /*Open Digit*/
        if (data.get(position).getOpenDigit().equalsIgnoreCase("")) {
            holder.tv_opendigit.setText("*");
        } else {
            holder.tv_opendigit.setText(data.get(position).getOpenDigit());
        }
        /*Close Digit*/
        if (data.get(position).getCloseDigit().equalsIgnoreCase("")) {
            holder.tv_closedigit.setText("*");
        } else {
            holder.tv_closedigit.setText(data.get(position).getCloseDigit());
        }
        /*Close Pana*/
        if (data.get(position).getClosePana().equalsIgnoreCase("")) {
            holder.tv_closepanna.setText("***");
        } else {
            holder.tv_closepanna.setText(data.get(position).getClosePana());
        }

        // Taken once per bind as text in the same "hh:mm a" form that checkTimings parses, so both
        // the click handler and the thread compare the close time with the time the row was bound,
        // not the time of the click.
        String currentTime = HelperClass.formatDate(HelperClass.getTodayDate(), "hh:mm a");
        // Three outcomes: market "true" and bind time before close time runs checkStatus with the
        // holder's current adapter position; market "true" but at or after the close time sends
        // the game id with position 0 to the callback; any other market status vibrates for 500
        // ms.
        holder.play_icon.setOnClickListener(view -> {
            if (data.get(position).getMarketStatus().equals("true")) {
                if (checkTimings(currentTime,data.get(position).getCloseTime())) {
                    checkStatus(holder,holder.getBindingAdapterPosition());
                } else {
                    onRecyclerItemClick.onItemClick(data.get(position).getId(), 0);
                }

            } else {
                vibrator.vibrate(500);
            }
        });

        // The market flag is compared as the string "true" with case-sensitive equals, so "TRUE"
        // counts as closed. The closed branch sets no visibility, so the button and status text
        // keep whatever visibility the recycled holder had.
        if (data.get(position).getMarketStatus().equals("true")) {
            holder.marketstatus.setText("Market Open");
            holder.marketstatus.setTextColor(Color.parseColor("#059E0B"));
            holder.play_icon.setVisibility(View.VISIBLE);
            holder.play_icon.setText("Play");
            holder.play_icon.setEnabled(true);
            holder.play_icon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.darkgrey) );
            holder.play_icon.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.marketstatus.setVisibility(View.VISIBLE);

        } else {
            holder.marketstatus.setText("Market Close");
            holder.marketstatus.setTextColor(Color.parseColor("#e54032"));
            holder.play_icon.setText("Closed");
            holder.play_icon.setEnabled(false);
            holder.play_icon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.grey) );
            holder.play_icon.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        // This runs once per bind and restyles the row from the time comparison: an open market
        // shows Play only before its close time, and a closed market stays closed. View changes
        // are posted because views may only be touched on the main thread. The sleep only delays
        // the thread's end.
        Thread timer = new Thread(){
            // An interrupt during the sleep is caught and only printed; the row's styling is
            // posted before the sleep, so the interrupt does not affect it.
            public void run(){
                try {
                    if (data.get(position).getMarketStatus().equals("true") && checkTimings(currentTime,data.get(position).getCloseTime())){
                        holder.marketstatus.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.marketstatus.setText("Market Open");
                                holder.marketstatus.setTextColor(Color.parseColor("#059E0B"));
                                holder.play_icon.setVisibility(View.VISIBLE);
                                holder.marketstatus.setVisibility(View.VISIBLE);
                                holder.play_icon.setText("Play");
                                holder.play_icon.setEnabled(true);
                                holder.play_icon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.darkgrey) );
                                holder.play_icon.setTextColor(ContextCompat.getColor(context,R.color.white));
                            }
                        });
                        sleep(delayTiming);
                    } else {
                        holder.marketstatus.post(() -> {
                            holder.marketstatus.setText("Market Close");
                            holder.marketstatus.setVisibility(View.VISIBLE);
                            holder.marketstatus.setTextColor(Color.parseColor("#e54032"));
                            holder.play_icon.setText("Closed");
                            holder.play_icon.setEnabled(false);
                            holder.play_icon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.grey) );
                            holder.play_icon.setTextColor(ContextCompat.getColor(context,R.color.black));
                        });
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        };
        // A new thread starts on every bind, including each rebind of a recycled holder, and no
        // reference to it is kept.
        timer.start();

    }

    /**
     * Fetches the profile of str_userid asynchronously; the position passed in indexes data only
     * when the response arrives.
     */
    private void checkStatus(ViewHolder holder,int position) {
        ApiServices apiServices = API_Config.getApiClient_ByPost();
        // A holder created while the call runs replaces the field, so the shown dialog is kept here.
        ProgressDialog dialog = progressDialog;
        // The dialog is shown only while the Activity is not finishing, since showing a dialog on
        // a finishing Activity's window can fail.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        Call<ResponseGetUserProfile> call = apiServices.getUserProfile(str_userid);
        call.enqueue(new Callback<ResponseGetUserProfile>() {
            @Override
            public void onResponse(Call<ResponseGetUserProfile> call, Response<ResponseGetUserProfile> response) {
                // Dismissed first on every response, success or not, so the spinner does not stay
                // up after the call ends.
                dialog.dismiss();
                // Only the first profile in the result is read. A non-2xx response, a false status
                // flag or a profile status other than "true" leaves the user on the list with no
                // message.
                if (response.isSuccessful() && response.body().isStatus()) {
                    str_status = response.body().getResult().get(0).getStatus();
                    if (str_status.equals("true")) {
                        // Same four extras as the chart intent, read from the row at the position
                        // captured when Play was pressed.
                        Intent intent = new Intent(context, GameTimeDetailActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("game_date",data.get(position).getDate());
                        intent.putExtra("gamename",data.get(position).getName());
                        intent.putExtra("opentime",data.get(position).getOpenTime());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGetUserProfile> call, Throwable t) {
                // Network or conversion errors land here, and the toast shows the exception's
                // message.
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_open,tv_openpanna,tv_opendigit, tv_gamename,tv_closedigit,tv_closepanna,tv_close;
        Button tv_img1,play_icon;
        LinearLayout sl_top,sl_bottom,llytgametime;
        TextView openmarket, marketstatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            play_icon = itemView.findViewById(R.id.play_icon);
            openmarket = itemView.findViewById(R.id.openmarket);
            tv_open = itemView.findViewById(R.id.tv_open);
            tv_img1 = itemView.findViewById(R.id.tv_img1);
            tv_close = itemView.findViewById(R.id.tv_close);
            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            marketstatus = itemView.findViewById(R.id.marketstatus);
            llytgametime = itemView.findViewById(R.id.llytgametime);
            tv_openpanna = itemView.findViewById(R.id.tv_openpanna);
            tv_opendigit = itemView.findViewById(R.id.tv_opendigit);
            tv_closedigit = itemView.findViewById(R.id.tv_closedigit);
            tv_closepanna = itemView.findViewById(R.id.tv_closepanna);

            // Runs for each holder created, so the adapter's vibrator, preferences, user id,
            // status and progress dialog are rebuilt every time; the latest holder's dialog is the
            // one checkStatus shows.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            preferencesManager = new PreferencesManager(context.getApplicationContext());
            str_status = preferencesManager.getstatus();
            str_userid = preferencesManager.getUser_ID();

            progressDialog = new ProgressDialog(context);
        }
    }

    /**
     * Parses both strings with the 12-hour "hh:mm a" pattern in the default locale and returns
     * true only when the first is strictly earlier; equal times or text that fails to parse give
     * false. Only the time of day takes part, so "10:15 AM" against "11:00 AM" gives true, "11:00
     * AM" against itself gives false, and "11:30 PM" against a close of "01:00 AM" gives false.
     */
    private boolean checkTimings(String starttime, String endtime) {
        String pattern = "hh:mm a";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            Date opentime = sdf.parse(starttime);
            Date closetime = sdf.parse(endtime);
            if (opentime.before(closetime)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the shared list and redraws every row; a null list is skipped.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place rather than swapping the reference, so the list handed to the
     * constructor is what changes; every row is then rebound.
     */
    public void setData(List<ResultItem> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

}
