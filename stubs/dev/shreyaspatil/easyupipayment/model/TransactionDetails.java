// Stand-in for the EasyUpiPayment library (dev.shreyaspatil), which no registry here serves.
package dev.shreyaspatil.easyupipayment.model;

/**
 * Only a status here; the library's record also carries ids.
 */
public class TransactionDetails {
    private final TransactionStatus transactionStatus;

    public TransactionDetails(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
