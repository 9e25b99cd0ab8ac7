package loginstate;

import com.hp.torderio.model.login.AuthTokenBean;

/**
 * The tokens of a sign-in. success is set for the first step of a WeChat binding (the consultant's
 * password checked), which then goes on to bind the WeChat account.
 */
public class LoginResult {
    private final AuthTokenBean authToken;
    private final boolean success;

    public LoginResult(AuthTokenBean authToken, boolean success) {
        this.authToken = authToken;
        this.success = success;
    }

    public AuthTokenBean getAuthToken() {
        return authToken;
    }

    public boolean isSuccess() {
        return success;
    }
}
