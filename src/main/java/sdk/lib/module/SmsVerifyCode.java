package sdk.lib.module;

/**
 * Reply to an SMS code request: the key that the login sends back with the code.
 */
public class SmsVerifyCode {
    private String verifyKey;

    public String getVerifyKey() {
        return verifyKey;
    }
}
