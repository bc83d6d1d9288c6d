package sdk.core.ad.impl;

import sdk.core.base.common.registry.services.RegisteredService;

/**
 * The SDK's registered service, listed by com.welnofen.ServiceRegistry.
 */
public class RegisteredServiceImpl implements RegisteredService {
}
