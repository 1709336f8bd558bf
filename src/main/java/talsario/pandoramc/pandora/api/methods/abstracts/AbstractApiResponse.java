package talsario.pandoramc.pandora.api.methods.abstracts;

/**
 * The base of every method's Response, which Gson fills by field name from the answer's "result".
 */
public abstract class AbstractApiResponse {
}
