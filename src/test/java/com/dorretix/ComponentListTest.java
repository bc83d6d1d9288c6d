/*
 * Builds ComponentList and checks that its clzz array holds 64 classes, AgentManager among them,
 * so each named class has loaded.
 */
package com.dorretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.x.social.AgentManager;

import java.util.Arrays;

import org.junit.Test;

/** The component keep-list loads every class it names. */
public class ComponentListTest {

    @Test
    public void keepListNamesAllComponents() {
        Class[] classes = new ComponentList().clzz;
        assertEquals(64, classes.length);
        assertTrue(Arrays.asList(classes).contains(AgentManager.class));
    }
}
