// Stand-in for the EasyUpiPayment library (dev.shreyaspatil), which no registry here serves.
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus { SUCCESS, FAILURE, SUBMITTED }
