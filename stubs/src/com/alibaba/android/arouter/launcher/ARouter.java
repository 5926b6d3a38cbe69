// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): the router runtime (launcher.ARouter).
// It loads the route tables that the served arouter-compiler (RouteProcessor) writes at build time.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds routes by path and providers by interface, and fills @Autowired fields.
 * The real library scans the APK's dex for the generated tables; here they are loaded by name:
 * arouter-compiler runs with -AAROUTER_MODULE_NAME=app and writes
 * com.alibaba.android.arouter.routes.ARouter$$Root$$app and ARouter$$Providers$$app.
 */
public final class ARouter {

    private static final String ROUTE_ROOT_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String[] MODULES = {"app"};
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";

    private static volatile ARouter instance;
    private static volatile boolean hasInit = false;
    private static volatile boolean debuggable = false;
    private static volatile boolean logOpen = false;
    private static Context mContext;

    // group name -> group table not loaded yet
    private static final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    // path -> route of the groups loaded so far
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    // service interface name -> provider route
    private static final Map<String, RouteMeta> providersIndex = new HashMap<>();
    // provider class -> its one instance
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    // target class name -> its injector
    private static final Map<String, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    /** Logs what the router does (here: paths that no route matches). */
    public static synchronized void openLog() {
        logOpen = true;
    }

    /** Debug mode: a path that no route matches is logged as an error. */
    public static synchronized void openDebug() {
        debuggable = true;
    }

    public static synchronized void init(Application application) {
        if (hasInit) {
            return;
        }
        mContext = application;
        for (String module : MODULES) {
            try {
                ((IRouteRoot) Class.forName(ROUTE_ROOT_PACKAGE + ".ARouter$$Root$$" + module)
                        .getConstructor().newInstance()).loadInto(groupsIndex);
                ((IProviderGroup) Class.forName(ROUTE_ROOT_PACKAGE + ".ARouter$$Providers$$" + module)
                        .getConstructor().newInstance()).loadInto(providersIndex);
            } catch (ReflectiveOperationException e) {
                // this module wrote no table
            }
        }
        hasInit = true;
    }

    public static ARouter getInstance() {
        if (!hasInit) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    /**
     * Runs target's generated <Class>$$ARouter$$Autowired injector; a class without one is left as it is.
     */
    public void inject(Object thiz) {
        String className = thiz.getClass().getName();
        try {
            ISyringe syringe;
            synchronized (syringes) {
                syringe = syringes.get(className);
                if (syringe == null) {
                    syringe = (ISyringe) Class.forName(className + SUFFIX_AUTOWIRED).getConstructor().newInstance();
                    syringes.put(className, syringe);
                }
            }
            syringe.inject(thiz);
        } catch (ReflectiveOperationException e) {
            // no injector for this class
        }
    }

    public Postcard build(String path) {
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta;
        synchronized (ARouter.class) {
            meta = providersIndex.get(service.getName());
        }
        return meta == null ? null : (T) provider(meta.getDestination());
    }

    /**
     * Postcard.navigation(): a provider route answers its provider, an activity route starts it;
     * an unknown path answers null.
     */
    public Object navigation(Postcard postcard) {
        RouteMeta meta = route(postcard.getPath(), postcard.getGroup());
        if (meta == null) {
            if (debuggable) {
                Log.e("ARouter::", "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            } else if (logOpen) {
                Log.w("ARouter::", "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            }
            return null;
        }
        switch (meta.getType()) {
            case PROVIDER:
                return provider(meta.getDestination());
            case ACTIVITY:
                android.content.Intent intent = new android.content.Intent(mContext, meta.getDestination());
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return null;
            default:
                return null;
        }
    }

    private static synchronized RouteMeta route(String path, String group) {
        RouteMeta meta = routes.get(path);
        if (meta == null) {
            Class<? extends IRouteGroup> groupClass = groupsIndex.remove(group);
            if (groupClass != null) {
                try {
                    groupClass.getConstructor().newInstance().loadInto(routes);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("ARouter::Fatal exception when loading group meta. [" + e.getMessage() + "]", e);
                }
                meta = routes.get(path);
            }
        }
        return meta;
    }

    private static synchronized IProvider provider(Class<?> destination) {
        IProvider provider = providers.get(destination);
        if (provider == null) {
            try {
                provider = (IProvider) destination.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("ARouter::Init provider failed! " + e.getMessage(), e);
            }
            provider.init(mContext);
            providers.put(destination, provider);
        }
        return provider;
    }
}
