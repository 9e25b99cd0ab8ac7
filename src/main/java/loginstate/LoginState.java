package loginstate;

/**
 * State of a login form (the screens observe it and reset it after use).
 */
public class LoginState {
}
