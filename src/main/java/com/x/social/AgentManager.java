/*
 * Keeps one shared registry of SocialAgent implementations and routes app calls to them by agent
 * type. On the first init it reads a list of XML snippets through AgentListLoader and takes one
 * class name from each. It creates each class that extends SocialAgent and adds the agent to the
 * registry only once that agent's initialize callback runs, then picks a default type from an XML
 * asset. Activity lifecycle events go to every registered agent, while login, share, invite and
 * user-info requests look up one agent by type and mostly run as tasks through AdManager.execute.
 * Results of calls made without a caller callback go to the single ServiceCallback set with
 * setResultCallback.
 */
package com.x.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gp.sg.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.stats.hook.ServiceCallback;
import app.stats.hook.StatsSnapshot;
import app.stats.hook.StringCallback;
import sdk.agent.base.base.agent.Placeholder;
import sdk.agent.base.base.util.AppContextHolder;
import sdk.agent.base.util.helper.AdManager;
import sdk.agent.base.util.helper.AgentListLoader;
import sdk.agent.base.util.helper.Logger2;

public class AgentManager {
    /**
     * Written by setWxAppid and read by registerWxConfigCallback and dispatchWxAppid; volatile so
     * a value set on one thread is seen by callers registering on another.
     */
    private volatile String wxAppid;

    /**
     * 微信接口请求通知
     */
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;

    /**
     *  收到通知之后分发通知
     */
    private void dispatchWxAppid() {
        // Locks on the class object, not on this, so it does not contend with init, which locks
        // the instance.
        synchronized (AgentManager.class) {
            // If the value arrives before anyone registered, it is only logged; later registrants
            // still get it straight away from registerWxConfigCallback, because wxAppid stays set.
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 241),
                        Base64DecryptUtils.decrypt(new byte[]{}, 238));
                return;
            }
            // CopyOnWriteArrayList iterates over a snapshot, so removing the current element
            // inside the loop is allowed. It also means each queued callback fires exactly once
            // per dispatch.
            for (StringCallback notification : wxConfigCallbacks) {
                notification.onKeyResult(wxAppid);
                // Removing after delivery makes each registration one-shot: a later setWxAppid
                // call does not reach callbacks already served.
                wxConfigCallbacks.remove(notification);
            }

        }

    }

    /**
     * A callback gets the value either at once, if wxAppid is already non-empty, or later, when
     * setWxAppid dispatches it. It is never called both ways.
     */
    public void registerWxConfigCallback(StringCallback notify) {
        // The list is created lazily here, even when notify is null, so dispatchWxAppid must still
        // handle a null list if nothing ever registered.
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }

        if (notify == null) {
            return;
        }
        // 如果已经收到了wxAppid  直接出发消息回调
        if (!TextUtils.isEmpty(wxAppid)) {
            // Returns without queueing, so this callback will not fire again when wxAppid is later
            // replaced.
            notify.onKeyResult(wxAppid);
            return;
        }
        // Queued only while wxAppid is null or empty; an empty value set through setWxAppid is
        // still dispatched to the queue.
        wxConfigCallbacks.add(notify);
    }

    /**
     * Agent type 1. It is the fallback default in init and the fixed target of openWxCustomer.
     */
    public static final int DEFAULT_UNKNOW_AGENT = 1;
    /**
     * Agent type 3, the only value for which launchPage does anything.
     */
    public static final int DEFAULT_TT_AGENT = 3;

    /**
     * Filled only from the initialize callback in loadAgent, so an agent whose initialize never
     * calls back stays invisible to getAgent and to the lifecycle forwarding.
     */
    private List<SocialAgent> agents = new ArrayList<SocialAgent>();
    /**
     * Set before any loading in init, so a later init call does nothing even if loading failed.
     */
    private boolean initialized = false;

    /**
     * Stays 0 until init runs, so getDefaultAgent returns null before init unless some agent
     * reports type 0.
     */
    private int defaultAgentType = 0;

    /**
     * Created lazily by getInstance; the agent callbacks reach this instance through getInstance.
     */
    private static AgentManager instance = null;

    /** Gets the results of the requests made without a callback (login, user info, share, ask). */
    private volatile ServiceCallback resultCallback;

    /**
     * Only one receiver is kept; a new call replaces the previous one, and null turns forwarding
     * off.
     */
    public void setResultCallback(ServiceCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Used by the login, user-info and ask callbacks. When no result callback is set, their
     * results are dropped.
     */
    private void forward(StatsSnapshot snapshot) {
        if (resultCallback != null) {
            resultCallback.onResult(snapshot);
        }
    }

    /**
     * Creates one agent from a class name and registers it once the agent reports it is ready. It
     * is called from init for each name collected by loadAgents.
     */
    private void loadAgent(String className) {
        String logTag = HexDecryptUtils.decrypt(new byte[]{}, 50) + className;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 74), logTag);
        // The tag above is built before this check, so a null name is still logged, as the text
        // null, before being skipped.
        if (className == null) {
            return;
        }
        // The class must extend or implement SocialAgent; any other class that loads fine is
        // ignored without an error.
        final Class<?> baseClass = SocialAgent.class;
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            // Loads through this class's own loader, so agent classes must be visible to it.
            Class agentClass = classLoader.loadClass(className);
            if (baseClass.isAssignableFrom(agentClass)) {
                // newInstance needs a public no-argument constructor. A failure here, or in
                // loadClass or initialize, lands in the empty catch below, and that class is
                // skipped.
                final SocialAgent agent = (SocialAgent) agentClass.newInstance();

                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 80));

                // The agent decides when the Runnable runs, so registration may happen during this
                // call or later on another thread.
                agent.initialize(AppContextHolder.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 144) + className;
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 169), logTag);
                        // Adds to the instance's list through the static accessor; until this
                        // runs, getAgent cannot find the agent.
                        getAgents(AgentManager.this).add(agent);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载agent渠道列表
     */
    private void loadAgents(Context context) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 167));
        // With no application context nothing is cleared or loaded, and init goes on with whatever
        // names the static list already holds.
        if (context == null) {
            return;
        }

        // The name list is static and shared, so it is emptied first to avoid loading an agent
        // twice.
        agentClassNames.clear();

        try {
            // 配置文件路径
            String agentsFile = Placeholder.getInstance().getPath(Base64DecryptUtils.decrypt(new byte[]{}, 90));
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 51) + agentsFile);
            // Each returned string is a complete XML document for one agent, not a bare class
            // name.
            List<String> agentNames = AgentListLoader.loadAgentNames(context, agentsFile);

            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 44) + agentNames);
            // An empty or null result ends loading early, so init creates no agents but still
            // picks the default type.
            if (agentNames == null || agentNames.size() == 0) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 139));
                return;
            }
            // The try surrounds the whole loop, so a parse error in one entry skips every later
            // entry while keeping the names already added.
            for (String agentXml : agentNames) {
                // A new parser per entry; getBytes uses the platform default charset.
                Element agentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(agentXml.getBytes())).getDocumentElement();
                if (agentElement != null) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 19));
                    // Only the first element with the tag is read; extra ones in the same entry
                    // are ignored.
                    Element classNameElement = (Element) agentElement.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 237)).item(0);
                    if (classNameElement != null) {
                        // The text is taken as-is, with no trimming, so surrounding whitespace
                        // reaches loadClass and makes the load fail.
                        agentClassNames.add(classNameElement.getTextContent());

                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 253) + classNameElement.getTextContent());
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        } catch (SAXException ex) {
            ex.printStackTrace();
        } catch (Throwable t) {
            // Errors other than the three parse-related types are logged and rethrown, so they
            // propagate out of init after initialized is already true.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 241));
            throw t;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 108));
    }

    /**
     * Static and shared by every instance; loadAgents fills it and init reads it right after.
     */
    private static final List<String> agentClassNames = new ArrayList<String>() {
    };

    /**
     * Not synchronized: the first caller creates the instance, and later calls return the same
     * one.
     */
    public static AgentManager getInstance() {
        if (instance == null) {
            instance = new AgentManager();
        }
        return instance;
    }

    /**
     * Runs loading once per instance, under the instance lock. activityOnCreate calls it on every
     * create, and only the first call does work.
     */
    public void init() {
        synchronized (this) {
            if (!initialized) {
                initialized = true;

                // Collect the class names first; loadAgent below relies on the list this fills.
                loadAgents(AppContextHolder.getInstance().getContext());

                for (String agentClassName : agentClassNames) {
                    loadAgent(agentClassName);
                }

                // Fallback when the asset cannot be read or names none of the four known values.
                defaultAgentType = 1; // 默认渠道

                try {
                    // Any failure opening or parsing the asset is swallowed, leaving the default
                    // at 1.
                    InputStream inStream = AppContextHolder.getInstance().getContext().getAssets().open(Base64DecryptUtils.decrypt(new byte[]{}, 71));
                    Element configListEl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inStream)
                            .getDocumentElement();

                    if (configListEl != null) {
                        Element nameEl = (Element) configListEl.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 80)).item(0);
                        if (nameEl != null) {
                            String myName = nameEl.getTextContent();
                            // Case-insensitive match of the configured name to one of four types,
                            // 1 to 4. For example, a name matching the third compared string sets
                            // type 3, the same as DEFAULT_TT_AGENT.
                            if (myName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
                                defaultAgentType = 1;
                            } else if (myName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
                                defaultAgentType = 2;
                            } else if (myName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 116))) {
                                defaultAgentType = 3;
                            } else if (myName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }

    }

    /**
     * This and the next two checks return false both when the agent reports false and when no
     * agent of that type is registered.
     */
    public boolean isSupportSocialAgent(int agent) {
        SocialAgent a = getInstance().getAgent(agent);
        if (a != null) {
            return a.isSupportSocialAgent();
        }
        return false;
    }

    public boolean isInited(int agent) {
        SocialAgent a = getInstance().getAgent(agent);
        if (a != null) {
            return a.isInited();
        }
        return false;
    }

    public boolean isLogined(int agent) {
        SocialAgent a = getInstance().getAgent(agent);
        if (a != null) {
            return a.isLogined();
        }
        return false;
    }

    /**
     * Each activity forwarder below passes the event to every registered agent in registration
     * order. Agents whose initialize callback has not run yet miss the event.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SocialAgent a : agents) {
            a.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialAgent a : agents) {
            a.onConfigurationChanged(activity, newConfig);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialAgent a : agents) {
            a.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent a : agents) {
            a.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent a : agents) {
            a.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent a : agents) {
            a.onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialAgent a : agents) {
            a.onSaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent a : agents) {
            a.onStop(activity);
        }
    }

    /**
     * init runs first so agents that signal readiness during initialize are in the list before
     * onCreate is passed to them.
     */
    public void activityOnCreate(Activity activity) {
        init();

        for (SocialAgent a : agents) {
            a.onCreate(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialAgent a : agents) {
            a.onStart(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent newIntent) {
        for (SocialAgent a : agents) {
            a.onNewIntent(activity, newIntent);
        }
    }

    /**
     * A linear scan that returns the first agent of the given type, so with duplicate types the
     * one registered first wins; null when none match.
     */
    public SocialAgent getAgent(int agent) {
        for (SocialAgent a : agents) {
            if (a.getAgentType() == agent) {
                return a;
            }
        }
        return null;
    }

    /**
     * Reads the type chosen in init, so it returns null before init or when no agent of that type
     * registered.
     */
    public SocialAgent getDefaultAgent() {
        return getAgent(defaultAgentType);
    }

    /**
     * Runs the login as a task through AdManager.execute and sends the result to resultCallback;
     * an unknown type does nothing and produces no result.
     */
    public void login(final int agent) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    a.login(new ServiceCallback() {
                        @Override
                        public void onResult(StatsSnapshot snapshot) {
                            // The snapshot is assumed non-null here; a fresh empty extras map is
                            // attached before forwarding.
                            snapshot.setExtras(new HashMap<>());
                            forward(snapshot);
                        }
                    });
                }
            }
        });
    }

    public void logout(final int agent) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    a.logout();
                }
            }
        });
    }

    /**
     * The agent type comes from the params map as a decimal string parsed with Integer.parseInt; a
     * non-numeric value throws inside the task.
     */
    public void share(final HashMap<String, String> params) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                // A missing params map or a missing guard key makes the whole request a no-op with
                // no result.
                if (params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 43)) != null) {
                    SocialAgent a = AgentManager.getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 208))));
                    if (a != null) {
                        // Only non-null share results are forwarded to resultCallback.
                        a.share(params, new ServiceCallback() {
                            @Override
                            public void onResult(StatsSnapshot snapshot) {
                                if (snapshot != null) {
                                    snapshot.getSnapshotId();
                                    forward(snapshot);
                                }
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Looks up the agent the same way as share, but the invite callback ignores its result, so
     * nothing is forwarded.
     */
    public void invite(final HashMap<String, String> params) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(Base64DecryptUtils.decrypt(new byte[]{}, 77)) != null) {
                    SocialAgent a = AgentManager.getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 150))));
                    if (a != null) {
                        a.invite(params, new ServiceCallback() {
                            @Override
                            public void onResult(StatsSnapshot snapshot) {
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Runs on the calling thread, unlike invite, and returns false for null params, a missing key
     * or an unknown agent type.
     */
    public Boolean inviteEnable(final HashMap<String, String> params) {
        if (params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 193)) != null) {
            SocialAgent a = AgentManager.getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 85))));
            if (a != null) {
                return a.isInviteEnabled();
            }
        }
        return false;
    }

    /**
     * Synchronous, with no result and no effect when the type is not registered.
     */
    public void setUserInfo(int agent, HashMap<String, String> value) {
        SocialAgent a = AgentManager.getInstance().getAgent(agent);
        if (a != null) {
            a.setUserInfo(value);
        }
    }

    /**
     * The caller's callback gets the result directly, or null when the agent type is missing, so
     * cb must not be null.
     */
    public void updateUserInfo(final int agent, final ServiceCallback cb) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    a.updateUserInfo(cb);
                } else {
                    cb.onResult(null);
                }
            }
        });
    }

    /**
     * Type 0 uses the plain update and any other value passes the type through, for example 2
     * calls updateUserInfoWithType(cb, 2); results go to resultCallback.
     */
    public void updateUserInfo(final int agent, final int type) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    if (type == 0) {
                        a.updateUserInfo(new ServiceCallback() {
                            @Override
                            public void onResult(StatsSnapshot data) {
                                data.setExtras(new HashMap<>());
                                forward(data);
                            }
                        });
                    } else {
                        a.updateUserInfoWithType(new ServiceCallback() {
                            @Override
                            public void onResult(StatsSnapshot data) {
                                data.setExtras(new HashMap<>());
                                forward(data);
                            }
                        }, type);
                    }
                }
            }
        });
    }

    /**
     * Returns the same new map that was handed to the snapshot's setExtras, or null when the agent
     * or its login result is missing.
     */
    public HashMap<String, String> getLoginResult(int agent) {
        SocialAgent a = AgentManager.getInstance().getAgent(agent);
        if (a != null) {
            StatsSnapshot snapshot = a.getLoginResult();
            if (snapshot != null) {
                HashMap<String, String> result = new HashMap<>();
                snapshot.setExtras(result);
                return result;
            }
        }
        return null;
    }

    /**
     * Built the same way as getLoginResult, from the agent's current user-info snapshot.
     */
    public HashMap<String, String> getUserInfo(int agent) {
        SocialAgent a = AgentManager.getInstance().getAgent(agent);
        if (a != null) {
            StatsSnapshot snapshot = a.getUserInfo();
            if (snapshot != null) {
                HashMap<String, String> result = new HashMap<>();
                snapshot.setExtras(result);
                return result;
            }
        }
        return null;
    }

    /**
     * Runs on the calling thread, not through AdManager, and passes type as the first argument;
     * the result is forwarded to resultCallback.
     */
    public void askPeopleForSomething(int agent, String[] openIds, String appId, String msg, int type) {
        SocialAgent a = AgentManager.getInstance().getAgent(agent);
        if (a != null) {
            a.askPeopleForSomething(type, openIds, appId, msg, new ServiceCallback() {
                @Override
                public void onResult(StatsSnapshot snapshot) {
                    snapshot.setExtras(new HashMap<>());
                    forward(snapshot);
                }
            });
        }
    }

    /**
     * Same flow as login(int), but through loginWithType, so the agent receives the requested
     * login type.
     */
    public void login(final int agent, final int type) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    a.loginWithType(type, new ServiceCallback() {
                        @Override
                        public void onResult(StatsSnapshot snapshot) {
                            snapshot.setExtras(new HashMap<>());
                            forward(snapshot);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike login(int), the result goes to the caller's callback, which gets null if no agent of
     * that type exists.
     */
    public void login(final int agent, final ServiceCallback cb) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    a.login(cb);
                } else {
                    cb.onResult(null);
                }
            }
        });
    }

    /**
     * Acts only for agent type 3; every other value returns without doing anything.
     */
    public void launchPage(final int agent, String url, String qqId) {
        if (agent == DEFAULT_TT_AGENT) {

            try {
                // getPackageInfo throws when the package is not installed, which skips the first
                // intent.
                AppContextHolder.getInstance().getContext().getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 154), 0);
                // Any exception from the lookup or from starting this activity falls through to
                // the second intent, which uses qqId in place of url.
                AppContextHolder.getInstance().getContext().startActivity(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 52), Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 210) + url)));
                return;
            } catch (Exception e) {
            }

            // Started from the application context with no try, so a failure here reaches the
            // caller.
            AppContextHolder.getInstance().getContext().startActivity(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 47), Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 192) + qqId)));

        }
    }

    /**
     * Synchronous; an unknown agent type makes it a no-op.
     */
    public void launchMiniProgram(int agent, String url, String extData) {
        SocialAgent a = AgentManager.getInstance().getAgent(agent);
        if (a != null) {
            a.launchMiniProgram(url, extData);
        }
    }

    /**
     * Stores the value before dispatching, so registrations racing with this call either read it
     * directly or are served by the dispatch.
     */
    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        dispatchWxAppid();
    }

    /**
     * Always uses type 1, whatever the default type is; cb gets null when that agent is not
     * registered, so it must not be null.
     */
    public void openWxCustomer(final String corpId, final String customerChatURl, final ServiceCallback cb) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(DEFAULT_UNKNOW_AGENT);
                if (a != null) {
                    a.openWxCustomer(corpId, customerChatURl, cb);
                } else {
                    cb.onResult(null);
                }
            }
        });
    }

    /**
     * Queued through AdManager.execute; an unknown type is ignored without any callback.
     */
    public void openApplication(final int agent) {
        AdManager.execute(new Runnable() {
            @Override
            public void run() {
                SocialAgent a = AgentManager.getInstance().getAgent(agent);
                if (a != null) {
                    a.openApplication();
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy; the initialize callback in loadAgent uses it to register
     * agents.
     */
    public static List getAgents(AgentManager instance) {
        return instance.agents;
    }
}
