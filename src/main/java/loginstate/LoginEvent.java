package loginstate;

/**
 * A finished sign-in step, posted to the login screens: its result, or a message to show.
 */
public class LoginEvent {
    private final LoginResult result;
    private Integer messageRes;

    public LoginEvent(LoginResult result) {
        this.result = result;
    }

    public LoginResult getResult() {
        return result;
    }

    public Integer getMessageRes() {
        return messageRes;
    }
}
