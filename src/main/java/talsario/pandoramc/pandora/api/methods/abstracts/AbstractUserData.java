package talsario.pandoramc.pandora.api.methods.abstracts;

/**
 * Implemented by the responses that log a user in (auth.userLogin, user.createUser).
 *
 * @param <T> the response type holding the user data
 */
public interface AbstractUserData<T> {
	T getRawObject();
}
