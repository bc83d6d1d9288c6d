package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a service implementation that the service registries list.
 */
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
