// Stand-in for the otptextview library (in.aabhasjindal), which no registry here serves.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
