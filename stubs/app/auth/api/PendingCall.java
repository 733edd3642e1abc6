// Stand-in for a firebase-auth internal (not served): a call that the client can start, or start
// again after a failure.
package app.auth.api;

interface PendingCall {
    AuthOperation getOperation();
}
