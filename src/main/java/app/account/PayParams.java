package app.account;

/**
 * The coin order: amount defaults to 50, payway to 1 (1 Alipay, 2 WeChat).
 */
public final class PayParams {

    public int amount = 50;

    public int payway = 1;
}
