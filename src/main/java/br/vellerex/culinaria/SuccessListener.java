package br.vellerex.culinaria;

/**
 * Receives an operation's outcome: a response on success, or the sender and the exception on
 * failure.
 */
public interface SuccessListener {

    void onSuccess(Object response);

    void onFailure(Object sender, Exception e);
}
