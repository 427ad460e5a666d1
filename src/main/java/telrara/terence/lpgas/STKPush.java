/*
 * Holds the eleven values of an M-Pesa STK push request, which Retrofit's Gson converter turns
 * into the JSON request body. DepositFragment fills every field through the constructor. The class
 * has no getters, so it is only ever written out, and its type serves as the reply type too.
 */
package telrara.terence.lpgas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of an M-Pesa STK push request; Gson writes each field under its Daraja key.
 */
public class STKPush {

    @SerializedName("BusinessShortCode")
    @Expose
    private String businessShortCode;
    /**
     * The Base64 of short code, passkey and timestamp, which is built in DepositFragment and must
     * use this same Timestamp.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("Timestamp")
    @Expose
    private String timestamp;
    @SerializedName("TransactionType")
    @Expose
    private String transactionType;
    /**
     * Kept as a String, so it is written as a JSON string holding whatever the package's amount
     * text is.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PartyA")
    @Expose
    private String partyA;
    @SerializedName("PartyB")
    @Expose
    private String partyB;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("CallBackURL")
    @Expose
    private String callBackURL;
    @SerializedName("AccountReference")
    @Expose
    private String accountReference;
    @SerializedName("TransactionDesc")
    @Expose
    private String transactionDesc;

    /**
     * Every parameter is a String, so swapping two arguments still compiles. Callers must keep
     * this order exactly.
     */
    public STKPush(String businessShortCode, String password, String timestamp, String transactionType,
                   String amount, String partyA, String partyB, String phoneNumber, String callBackURL,
                   String accountReference, String transactionDesc) {
        this.businessShortCode = businessShortCode;
        this.password = password;
        this.timestamp = timestamp;
        this.transactionType = transactionType;
        this.amount = amount;
        this.partyA = partyA;
        this.partyB = partyB;
        this.phoneNumber = phoneNumber;
        this.callBackURL = callBackURL;
        this.accountReference = accountReference;
        this.transactionDesc = transactionDesc;
    }
}
