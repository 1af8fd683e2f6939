/*
 * Stand-in for the operator's SMS billing (sending the paid SMS of a purchase): no message goes
 * out, and every purchase is answered unpaid. Only test code may set paid.
 */
package billing;

public final class SmsGateway {
    public static boolean paid = false;

    private SmsGateway() { }

    /** Sends the purchase request for item of the given application and tells whether it was paid. */
    public static boolean send(String appId, String item) {
        return paid;
    }
}
