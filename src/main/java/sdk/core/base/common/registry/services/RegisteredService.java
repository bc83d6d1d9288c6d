package sdk.core.base.common.registry.services;

/**
 * Marker type under which the SDK registry lists its registered service.
 */
public interface RegisteredService {
}
