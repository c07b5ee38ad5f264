/*
 * Holds the app's payment and contact settings as strings. Gson reads each field from the JSON key
 * of the same name, so renaming a field, even just to correct its spelling, stops it from being
 * filled.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseAppLimitation;

public class ResultItem {
    private String googleUpi;
    private String minDeposite;
    private String maxDeposite;
    private String whatsappNumber;
    private String callingNumber;
    private String qr_img;

    public String getGoogleUpi() {
        return googleUpi;
    }

    public String getMinDeposite() {
        return minDeposite;
    }

    public String getMaxDeposite() {
        return maxDeposite;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public String getQr_img() {
        return qr_img;
    }
}
