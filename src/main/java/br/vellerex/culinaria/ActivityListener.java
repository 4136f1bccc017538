package br.vellerex.culinaria;

/**
 * Told when a request starts and ends, so the screen can show and hide its loading state.
 */
public interface ActivityListener {
    void onBusy(Object sender);

    void onIdle(Object sender);
}
