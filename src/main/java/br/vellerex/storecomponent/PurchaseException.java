package br.vellerex.storecomponent;

/**
 * A purchase that did not complete, with the reason as a Code.
 */
public class PurchaseException extends Exception {

    public enum Code {
        /** The store account already owns the product. */
        BOUGHT_PRODUCT,
        /** Cancelled by the user or refused by the store. */
        FAILED
    }

    private final Code mCode;

    public PurchaseException(Code code, String message) {
        super(message);
        mCode = code;
    }

    public Code getErrorCode() {
        return mCode;
    }
}
