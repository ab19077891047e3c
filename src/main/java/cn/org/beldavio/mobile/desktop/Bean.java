package cn.org.beldavio.mobile.desktop;

/**
 * The payload JMain parses: one amount, kept as the text it arrives in.
 */
public class Bean {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
