package talsario.pandoramc.pandora.exceptions;

import lombok.Getter;

/**
 * The service's error codes, plus the client's own (negative codes, never sent by the service).
 * A hard stop is an error that sending the same request again cannot fix.
 */
public enum ErrorCode {
    INTERNAL(0, "Internal server error", false),
    PARAMETER_MISSING(9, "A required parameter is missing", true),
    PARAMETER_VALUE_INVALID(10, "A parameter value is invalid", true),
    LICENSING_RESTRICTIONS(12, "Pandora is not available in this region", true),
    INSUFFICIENT_CONNECTIVITY(13, "The sync time is missing or invalid", false),
    UNKNOWN_METHOD_NAME(14, "Unknown API method", true),
    INVALID_AUTH_TOKEN(1001, "The auth token is invalid or has expired", false),
    INVALID_PARTNER_LOGIN(1002, "Invalid login", true),
    STATION_DOES_NOT_EXIST(1006, "The station does not exist", true),
    INVALID_USERNAME(1011, "Invalid username", true),
    INVALID_PASSWORD(1012, "Invalid password", true),
    USERNAME_ALREADY_EXISTS(1013, "That username is already taken", true),
    ZIP_CODE_INVALID(1024, "Invalid zip code", true),
    BIRTH_YEAR_INVALID(1025, "Invalid birth year", true),
    INVALID_GENDER(1027, "Invalid gender", true),

    UNKNOWN_ERROR(-1, "Unknown error", false),
    ERROR_RPC(-2, "The request to Pandora failed", false),
    UPDATE_REQUIRED(-3, "Not supported by this version", true);

    @Getter
    private final int code;

    @Getter
    private final String errorMessage;

    private final boolean hardStop;

    ErrorCode(int code, String errorMessage, boolean hardStop) {
        this.code = code;
        this.errorMessage = errorMessage;
        this.hardStop = hardStop;
    }

    /**
     * True when retrying the same request cannot help.
     */
    public boolean isHardStop() {
        return hardStop;
    }

    /**
     * @return the error with this code, or UNKNOWN_ERROR when no error has it
     */
    public static ErrorCode fromCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) return errorCode;
        }
        return UNKNOWN_ERROR;
    }
}
