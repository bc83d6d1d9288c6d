/*
 * Empty marker interface with no members for types to implement.
 */
package app.host.activity;

public interface HostMarker {
}
