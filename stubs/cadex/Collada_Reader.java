/*
 * Stand-in for the CAD Exchanger SDK (cadex.*), which is not available: a plain class with only the
 * members this program calls. It reads and converts nothing.
 */
package cadex;

/** Stand-in for the CAD Exchanger Collada reader (only its class literal is used). */
public class Collada_Reader {
}
