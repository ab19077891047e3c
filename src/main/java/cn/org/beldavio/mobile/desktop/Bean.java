package cn.org.beldavio.mobile.desktop;

/**
 * The amount that JMain parses from JSON.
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
