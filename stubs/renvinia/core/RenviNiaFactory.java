// Stand-in for the RenviNia XML mapper's factory: hands out the XStream-backed RenviNia.
package renvinia.core;

public class RenviNiaFactory {

    private RenviNiaFactory() {
    }

    public static RenviNia createRenviNia() {
        return new RenviNia();
    }
}
