package app.idcard;

import app.core.task.common.callback.app.AdSource;

/**
 * The real-name module's service registered in com.seltalor.ServiceRegistry (most likely the
 * anti-addiction play-time countdown). Nothing in the tree calls it, so it has no members yet.
 */
public class CountdownServiceImpl implements AdSource {
}
