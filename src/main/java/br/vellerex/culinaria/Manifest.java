/*
 * Holds one permission name string as the constant Manifest.permission.C2D_MESSAGE.
 */
package br.vellerex.culinaria;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.example.botecobasico.permission.C2D_MESSAGE";
    }
}
