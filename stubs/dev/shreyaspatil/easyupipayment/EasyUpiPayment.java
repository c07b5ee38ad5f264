// Stand-in for the EasyUpiPayment library (dev.shreyaspatil), which no registry here serves.
// UPI payment is billing: no payment is made, and startPayment reports FAILURE (unpaid) unless a
// test's own call to setNextResult has set the next result.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {
    private static TransactionStatus nextResult = TransactionStatus.FAILURE;
    private PaymentStatusListener listener;

    public static void setNextResult(TransactionStatus status) {
        nextResult = status;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener at once on the calling thread, where the library opens a UPI app and
     * reports only after it returns; onTransactionCancelled is never called here.
     */
    public void startPayment() {
        TransactionStatus status = nextResult;
        nextResult = TransactionStatus.FAILURE;
        listener.onTransactionCompleted(new TransactionDetails(status));
    }

    /**
     * Every setter ignores its argument.
     */
    public static class Builder {
        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp paymentApp) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String id) {
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment();
        }
    }
}
