/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.ads.install;

public interface Placeholder {
}
