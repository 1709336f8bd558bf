package talsario.pandoramc.pandora.exceptions;

import javax.annotation.Nullable;

import talsario.pandoramc.pandora.api.responses.ErrorResponse;

/**
 * An error from the service or the client, carrying its {@link ErrorCode} and, when known, the
 * exception (or server message) behind it.
 */
public class PandoraException extends Exception {
    public final ErrorCode Fault;

    @Nullable
    private final Exception innerException;

    public PandoraException(ErrorCode fault, @Nullable Exception innerException) {
        super(fault.getErrorMessage(), innerException);
        this.Fault = fault;
        this.innerException = innerException;
    }

    /**
     * The inner exception holds the server's message, if the answer had one.
     */
    public PandoraException(ErrorResponse<?, ?, ?> error) {
        this(error.getErrorCode(), error.getServerMessage() == null ? null : new Exception(error.getServerMessage()));
    }

    public String FaultMessage() {
        return Fault.getErrorMessage();
    }

    @Nullable
    public Exception innerException() {
        return innerException;
    }
}
