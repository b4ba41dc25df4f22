/*
 * Stand-in for the store's in-app billing service. No store can be reached here, so no purchase
 * is ever paid: every purchase answers unpaid, and nothing is charged or recorded.
 */
package standin;

public class BillingStandIn {

    /**
     * Returns whether productId was paid for; always false here.
     */
    public static boolean purchase(String productId) {
        return false;
    }
}
