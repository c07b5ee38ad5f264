/*
 * Runs a wallet top-up screen: it loads deposit limits, a payee UPI id and a WhatsApp contact from
 * the server, lets the user pick or type an amount and a payment app, then starts a UPI payment
 * through EasyUpiPayment. Data flows from appLimitation into shared fields (str_merchentid,
 * str_mindeposit, str_maxdeposit, str_whatsapp), and the proceed buttons read those fields to
 * validate the amount before storing it in amount_to_add. A successful UPI transaction, or a
 * Razorpay payment reached through orderRequest and startPayment, ends in addFund, which posts
 * amount_to_add to the server to credit the wallet. Limits must have arrived before a payment can
 * start, because the proceed handlers refuse to continue while str_mindeposit is still null.
 */
package com.zalvobex.matka.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.OrderRequest;
import com.zalvobex.matka.Retrofit.Model.OrderResponse;
import com.zalvobex.matka.Retrofit.Model.ResponseAppLimitation.ResponseAppLimitation;
import com.zalvobex.matka.Retrofit.Model.ResponseWalletRecharge.ResponseWalletRecharge;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;
import com.zalvobex.matka.Retrofit.app.WalletBalance;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both payment listener interfaces so that the UPI library and Razorpay Checkout report
 * their results back to this same activity, and both success paths converge on addFund.
 */
public class AddFundsActivity extends AppCompatActivity implements PaymentStatusListener, PaymentResultListener {
    EditText et_addfund;
    LinearLayout btn_proceed, btn_proceed2;
    ImageView btn_back;
    TextView min_deposit,max_deposit;
    TextView tv1000, tv2000, tv5000, tv_walletbalance;
    TextView tv500;
    TextView et_mobile;
    PreferencesManager preferencesManager;
    ProgressDialog progressDialog;
    String str_userid = "";
    /**
     * Set only by the proceed buttons after validation; addFund and the UPI amount formatting both
     * read this field, so it must hold the validated value before either runs.
     */
    double amount_to_add = 0;

    private static final String TAG = "AddFundsActivity";

    int UPI_PAYMENT = 1;
    String sellect = "gpay";
    /**
     * Payee UPI id from the server, used as the VPA in UPIPayment; it stays an empty string until
     * appLimitation succeeds.
     */
    String str_merchentid = "";
    String str_minwthdraw = "", str_whatsapp = "";
    LinearLayout addwhatsapp;

    private EasyUpiPayment easyUpiPayment;
    String transactionId;
    ApiServices apiServices = API_Config.getApiClient_ByPost();

    /**
     * Selected app code: "1" and "3" come from the gpay and paytm rows, "2" from the phonepe row,
     * and the default "0" means nothing was tapped yet.
     */
    String paymentoption = "0";
    LinearLayout ll_gpay, ll_paytm, ll_phonepe;
    TextView tv_upi_id;
    RadioGroup radiogroup;

    LinearLayout llytwhatsapp;

    ImageButton copy_text;
    ClipboardManager myClipboard;
    ClipData myClip;
    /**
     * Both stay null until a successful limits response, which the proceed buttons use as their
     * signal that no configuration has loaded.
     */
    String str_mindeposit, str_maxdeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        initviews();
        initclicks();
        // Preloads Razorpay Checkout resources so a later call to startPayment opens faster.
        Checkout.preload(getApplicationContext());

        appLimitation();

    }

    private void updateAmount(String amount) {
        et_addfund.setText(amount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches limits again on every resume, on top of the fetch in onCreate, and refreshes the
        // displayed balance, so the values stay current after the user returns from a payment app.
        appLimitation();
        new WalletBalance(this, (data, position) -> {
            tv_walletbalance.setText("₹ "+data);
        }).getWalletData();
    }

    private void initviews() {
        et_mobile = findViewById(R.id.et_mobile);
        tv500 = findViewById(R.id.tv_500);
        tv1000 = findViewById(R.id.tv_1000);
        tv2000 = findViewById(R.id.tv_2000);
        tv5000 = findViewById(R.id.tv_5000);
        tv_walletbalance = findViewById(R.id.tv_walletbalance);
        btn_back = findViewById(R.id.btn_back);
        min_deposit=findViewById(R.id.min_deposit);
        max_deposit=findViewById(R.id.max_deposit);
        et_addfund = findViewById(R.id.et_addfund);
        btn_proceed = findViewById(R.id.btn_proceed);
        btn_proceed2 = findViewById(R.id.btn_proceed2);
        preferencesManager = new PreferencesManager(this);
        // The user id is read once here and later sent with every addFund request.
        str_userid = preferencesManager.getUser_ID();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");

        radiogroup = findViewById(R.id.radiogroup);

        llytwhatsapp = findViewById(R.id.llytwhatsapp);

        ll_paytm = findViewById(R.id.ll_paytm);
        ll_gpay = findViewById(R.id.ll_gpay);
        ll_phonepe = findViewById(R.id.ll_phonepe);
        tv_upi_id = findViewById(R.id.tv_upi_id);

        addwhatsapp = findViewById(R.id.add_whatsapp);

            copy_text = findViewById(R.id.copytxt);

            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            copy_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Copies whatever UPI id the limits call last placed in tv_upi_id, so until
                    // that response arrives it copies the layout's initial text.
                    String text = tv_upi_id.getText().toString();

                    myClip = ClipData.newPlainText("text", text);

                    myClipboard.setPrimaryClip(myClip);

                    Toast.makeText(getApplicationContext(), "Text Copied",

                            Toast.LENGTH_SHORT).show();
                }
            });

        // The three rows act as a manual single-choice group: each click selects its own row,
        // clears the other two and records that row's code in paymentoption.
        ll_phonepe.setOnClickListener(view -> {
            ll_gpay.setSelected(false);
            ll_paytm.setSelected(false);
            ll_phonepe.setSelected(true);
            paymentoption = "2";
        });

        ll_gpay.setOnClickListener(view -> {
            ll_gpay.setSelected(true);
            ll_paytm.setSelected(false);
            ll_phonepe.setSelected(false);
            paymentoption = "1";
        });

        ll_paytm.setOnClickListener(view -> {
            ll_gpay.setSelected(false);
            ll_paytm.setSelected(true);
            ll_phonepe.setSelected(false);
            paymentoption = "3";
        });
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Opens Razorpay Checkout for an order already created on the server; the amount passed here
     * comes from the order response, not from the amount_to_add field, which this parameter hides.
     */
    public void startPayment(int amount_to_add, String orderId) {

        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.logo);

        try {
            JSONObject options = new JSONObject();


            options.put("name","Acme");
            options.put("description","Acme");
            options.put("image",getDrawable(R.drawable.logo));
            options.put("order_id",orderId);
            options.put("theme.color", "#E91E63");
            options.put("currency", "INR");
            // Checkout takes the amount exactly as received, so it must already be in the units
            // the order was created with, which orderRequest multiplies by 100.
            options.put("amount", amount_to_add);
            options.put("prefill.email", preferencesManager.getEmail());
            options.put("prefill.contact",preferencesManager.getMobile());

            // Lets Checkout retry a failed attempt up to four times inside the same dialog before
            // it reports an error.
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            // Any JSON or Checkout failure is only logged, so the user sees no message if the
            // dialog fails to open.
            checkout.open(this, options);

        } catch(Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }


    /**
     * Credits the wallet with the amount_to_add field rather than the order amount, so the value
     * stored by the proceed buttons is what reaches the server.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Toast.makeText(this,"Payment Success",Toast.LENGTH_SHORT).show();
        addFund();

    }

    @Override
    public void onPaymentError(int i, String s) {
        Log.i(TAG, "int : "+i+" onPaymentError: "+s);
        Toast.makeText(this, "Error : "+s, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the user data Checkout keeps, so prefill values do not carry over once the
        // activity is destroyed.
        Checkout.clearUserData(this);
    }


    private void UPIPayment() {
        Calendar ca = Calendar.getInstance();
        // MILLISECOND ranges over 0–999, so tid ranges over 0–215,784,000 and fits in an int; for
        // example, 5 ms gives 1,080,000 and an id like "TID1080000" followed by eleven random
        // digits.
        int tid =  ca.get(Calendar.MILLISECOND) * 60 * 60*60; 
        transactionId = "TID"+tid+generateID();
        PaymentApp paymentApp;

        // Maps the code to an app: "1" gives GOOGLE_PAY and "3" gives ALL, which lets the user
        // choose any UPI app; "2" and the default "0" both fall to PHONE_PE.
        if (paymentoption.equals("1")) {
            paymentApp = PaymentApp.GOOGLE_PAY;
        } else if (paymentoption.equals("3")) {
            paymentApp = PaymentApp.ALL;
        } else {
            paymentApp = PaymentApp.PHONE_PE;
        }
        Log.e("Payment Option Sam", paymentoption);

        // The amount is always sent with two decimals in US format, so 500 becomes "500.00"
        // whatever the device locale.
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                .with(paymentApp)
                .setPayeeVpa(str_merchentid)
                .setPayeeName("Acme")
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription("Add in Acme")
                .setAmount(String.format(Locale.US, "%.2f", amount_to_add));

        try {
            Uri uri = new Uri.Builder()
                    .build();


            Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
            upiPayIntent.setData(uri);


            Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
            // The payment is built, wired to this listener and started only when the chooser
            // intent resolves to an activity; otherwise the user gets a toast and no transaction
            // starts.
            if (null != chooser.resolveActivity(getPackageManager())) {
                easyUpiPayment = builder.build();
                easyUpiPayment.setPaymentStatusListener(this);
                easyUpiPayment.startPayment();

            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }







    @Override
    public void onTransactionCancelled() {
        Toast.makeText(this, "Cancelled by user", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Only SUCCESS credits the wallet; SUBMITTED only reports a pending state, so a payment
        // still pending at this point is never passed to addFund.
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }

    private void onTransactionSuccess() {
        addFund();
    }

    private void onTransactionSubmitted() {
        Toast.makeText(this, "Pending | Submitted", Toast.LENGTH_LONG).show();
    }

    private void onTransactionFailed() {
        Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
    }

    private void initclicks() {
        // Fills the read-only mobile field from preferences; the preset amount buttons below only
        // overwrite the amount text and still go through the proceed validation.
        et_mobile.setText(preferencesManager.getMobile());

        tv500.setOnClickListener(v -> {
            updateAmount("500");
        });

        tv1000.setOnClickListener(v -> {
            updateAmount("1000");
        });

        tv2000.setOnClickListener(v -> {
            updateAmount("2000");
        });

        tv5000.setOnClickListener(v -> {
            updateAmount("5000");
        });


        btn_back.setOnClickListener(view -> {
            finish();
        });

        llytwhatsapp.setOnClickListener(v -> {
            // The stored WhatsApp number gets the +91 prefix before it goes into the link; before
            // limits load, str_whatsapp is "" and the link carries only "+91".
            String url = "https://api.whatsapp.com/send?phone="+formatPhoneNumberWithCountryCode(str_whatsapp);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        addwhatsapp.setOnClickListener(v -> {
            String url = "https://api.whatsapp.com/send?phone="+formatPhoneNumberWithCountryCode(str_whatsapp);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });


        // Both proceed buttons run the same checks in this order: an empty amount, then limits not
        // yet loaded, then the range check, and only when all three pass do they store the amount
        // and start UPIPayment.
        btn_proceed.setOnClickListener(view -> {
            if (et_addfund.getText().toString().isEmpty()) {
                et_addfund.setError("Enter Points");
                et_addfund.requestFocus();
            } else if (str_mindeposit == null) {
                Toast.makeText(this, "Upi id not found", Toast.LENGTH_SHORT).show();
            } else {
                String valuepoint = et_addfund.getText().toString();
                double finalvalue = Double.parseDouble(valuepoint);
                // Both bounds are inclusive; with a minimum of "100" and a maximum of "10000", 100
                // and 10000 pass and 50 fails, and any failure shows the minimum-deposit message,
                // even when the amount is over the maximum.
                if (finalvalue >= Integer.parseInt(str_mindeposit) && finalvalue <= Integer.parseInt(str_maxdeposit)) {
                    amount_to_add = Double.parseDouble(et_addfund.getText().toString());
                    UPIPayment();
                } else {
                    Toast.makeText(this,  "Minimum "+ str_mindeposit + "Points Required for AddFund", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_proceed2.setOnClickListener(v -> {
            if (et_addfund.getText().toString().isEmpty()) {
                et_addfund.setError("Enter Points");
                et_addfund.requestFocus();
            } else if (str_mindeposit == null) {
                Toast.makeText(this, "Upi id not found", Toast.LENGTH_SHORT).show();
            } else {
                String valuepoint = et_addfund.getText().toString();
                double finalvalue = Double.parseDouble(valuepoint);
                if (finalvalue >= Integer.parseInt(str_mindeposit) && finalvalue <= Integer.parseInt(str_maxdeposit)) {
                    amount_to_add = Double.parseDouble(et_addfund.getText().toString());
                    UPIPayment();
                } else {
                    Toast.makeText(this,  "Minimum "+ str_mindeposit + "Points Required for AddFund", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds the +91 prefix only when it is missing: "12345" becomes "+9112345", while "+9112345" is
     * returned unchanged.
     */
    public String formatPhoneNumberWithCountryCode(String phoneNumber) {
        // Check if the phone number already starts with the country code
        if (!phoneNumber.startsWith("+91")) {
            // Assuming the country code for the Indian number is "+91"
            return "+91" + phoneNumber;
        } else {
            // The phone number already has the country code, no change needed
            return phoneNumber;
        }
    }

    /**
     * Creates a Razorpay order on the server and, when the response has a body, passes its amount
     * and id on to startPayment; on any error it only logs and hides the progress dialog.
     */
    private void orderRequest(int amount_to_add) {
        progressDialog.show();
        // The amount is multiplied by 100 to give hundredths of a rupee, so 500 becomes an order
        // amount of 50000.
        OrderRequest orderRequest = new OrderRequest(amount_to_add * 100,"INR");
        Call<OrderResponse> call= apiServices.createOrder(orderRequest);

        call.enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                progressDialog.dismiss();
                if(response.isSuccessful() && response.body() !=null){
                    OrderResponse orderResponse= response.body();
                    startPayment(orderResponse.getAmount(),orderResponse.getId());
                    Log.d("API_RESPONSE", "Order ID: "+orderResponse.getId());
                }else{
                    // Handle the error
                    Log.e("API_ERROR", "Response failed: "+response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Handle failure
                Log.e("API_FAILURE", "Error: "+t.getMessage());
            }
        });
    }

    /**
     * Sends the user id and amount_to_add, with two decimals, to the server, and shows a toast for
     * the server's own success status, for its message when that status is false, or for the HTTP
     * message when the request itself fails.
     */
    private void addFund() {
        progressDialog.show();
        apiServices.addfund(str_userid, String.format(Locale.US, "%.2f", amount_to_add)).enqueue(new Callback<ResponseWalletRecharge>() {
            @Override
            public void onResponse(Call<ResponseWalletRecharge> call, Response<ResponseWalletRecharge> response) {
                progressDialog.dismiss();
                // An HTTP success alone is not enough; the body's status flag must also be true
                // before the recharge counts as successful.
                if (response.isSuccessful() && response.body().isStatus()) {
                    Toast.makeText(AddFundsActivity.this, "Wallet Recharge Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddFundsActivity.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseWalletRecharge> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddFundsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the server's app limits and copies the first result entry into the shared fields that
     * the proceed buttons, the WhatsApp links and UPIPayment all depend on.
     */
    private void appLimitation() {
        progressDialog.show();
        apiServices.getAppLimitation().enqueue(new Callback<ResponseAppLimitation>() {
            @Override
            public void onResponse(Call<ResponseAppLimitation> call, Response<ResponseAppLimitation> response) {
                progressDialog.dismiss();
                // An empty result list counts as a failure, so only the first entry is ever read,
                // and fields from an earlier successful load stay as they were.
                if (response.isSuccessful() && response.body().isStatus() && !response.body().getResult().isEmpty()) {

                    str_merchentid = response.body().getResult().get(0).getGoogleUpi();
                    tv_upi_id.setText(response.body().getResult().get(0).getGoogleUpi());
                    str_mindeposit = response.body().getResult().get(0).getMinDeposite();
                    str_maxdeposit = response.body().getResult().get(0).getMaxDeposite();
                    str_whatsapp = response.body().getResult().get(0).getWhatsappNumber();

                    min_deposit.setText("Min. Deposit: "+str_mindeposit);
                    max_deposit.setText("Max. Deposit: "+ str_maxdeposit);
                } else {
                    Toast.makeText(AddFundsActivity.this, "Upi id not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseAppLimitation> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddFundsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Random 11-digit number whose first digit is never zero
    public long generateID() {
        Random rnd = new Random();
        char[] digits = new char[11];
        // nextInt(9) gives 0–8, so adding '1' yields '1'–'9'; the other positions use '0'–'9'.
        digits[0] = (char) (rnd.nextInt(9) + '1');
        for (int i = 1; i < digits.length; i++) {
            digits[i] = (char) (rnd.nextInt(10) + '0');
        }
        // Eleven digits are at most 99,999,999,999, well within the range of long, so parsing
        // always succeeds.
        return Long.parseLong(new String(digits));
    }

}
