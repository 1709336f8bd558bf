package talsario.pandoramc.pandora.api.responses.enums;

/**
 * The "stat" of an answer.
 */
public enum ResponseStat {
	OK,
	FAIL
}
