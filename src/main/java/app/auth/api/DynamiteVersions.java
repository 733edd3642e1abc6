/*
 * Process-wide cache of module versions; -1 marks a value not yet computed.
 */
package app.auth.api;

public abstract class DynamiteVersions {
   static int loadSource = -1;
   static int localVersion = -1;
}
