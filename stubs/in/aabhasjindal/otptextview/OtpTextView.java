// Stand-in for the otptextview library (in.aabhasjindal), which no registry here serves:
// a view holding up to four digits, shown masked, that reports a complete entry.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OtpTextView extends TextView {
    /**
     * Fixed at four, where the library reads the box count from layout attributes.
     */
    private static final int LENGTH = 4;
    private String otp = "";
    private OTPListener listener;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOTP("");
    }

    public String getOTP() {
        return otp;
    }

    public void setOTP(String value) {
        otp = value.length() > LENGTH ? value.substring(0, LENGTH) : value;
        setText("●".repeat(otp.length()) + "_".repeat(LENGTH - otp.length()));
        if (listener != null) {
            listener.onInteractionListener();
            if (otp.length() == LENGTH) {
                listener.onOTPComplete(otp);
            }
        }
    }

    public void setOtpListener(OTPListener listener) {
        this.listener = listener;
    }
}
