/*
 * Holds six boxed selection flags, each starting as false.
 */
package app.account;

public final class PriceSelection {

    public final Boolean[] flags = new Boolean[]{false, false, false, false, false, false};
}
