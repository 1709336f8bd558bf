package talsario.pandoramc.pandora.api.methods.abstracts;

import lombok.Getter;

/**
 * The base of every API method group (User, Auth, Station...). Each constant of a group names the
 * request interface, the response class Gson fills and the formatter that builds the request args.
 *
 * @param <REQUEST> the request interface, whose single setArgs method the formatter implements
 * @param <RESPONSE> the response class the result is parsed into
 */
public abstract class AbstractApiMethod<REQUEST, RESPONSE extends AbstractApiResponse> {
	@Getter
	private final Class<REQUEST> requestClass;

	@Getter
	private final Class<RESPONSE> responseClass;

	@Getter
	private final REQUEST requestFormatter;

	protected AbstractApiMethod(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) {
		this.requestClass = requestClass;
		this.responseClass = responseClass;
		this.requestFormatter = requestFormatter;
	}

	/**
	 * The group is the method class's simple name in lower case, the name is the request
	 * interface's simple name with a lower-case first letter: User.GET_STATION_LIST gives
	 * "?method=user.getStationList".
	 */
	public String getMethodUrlString() {
		String name = requestClass.getSimpleName();
		return "?method=" + getClass().getSimpleName().toLowerCase() + "." + Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Whether the request body is encrypted with the partner's key. Groups with plain-text methods
	 * override this.
	 */
	public boolean encryptArgs() {
		return true;
	}
}
