// Stand-in for a firebase-auth internal (not served): the base of the auth API options, with the
// flag that tells a client of the bundled (local) auth module from one of Play services' module.
package app.auth.api;

public abstract class ApiOptionsBase {
    boolean enabled;
}
