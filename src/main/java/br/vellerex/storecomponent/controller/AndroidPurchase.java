package br.vellerex.storecomponent.controller;

/**
 * A purchase completed on Google Play. state 2 means bought.
 */
public class AndroidPurchase {
    public int state;
    public String purchaseId;
    public String receipt;
    public long time;
}
