// Stand-in for the Openpay Android SDK's Card model (mx.openpay.android, not served): the card data
// with upstream's fluent setters and getters.
package mx.openpay.android.model;

/**
 * A payment card as the Openpay SDK takes it for tokenizing.
 */
public class Card {

    private String holderName;
    private String cardNumber;
    private Integer expirationMonth;
    private Integer expirationYear;
    private String cvv2;

    public Card holderName(String holderName) {
        this.holderName = holderName;
        return this;
    }

    public Card cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public Card expirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
        return this;
    }

    public Card expirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
        return this;
    }

    public Card cvv2(String cvv2) {
        this.cvv2 = cvv2;
        return this;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }
}
